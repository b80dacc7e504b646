/*
 * Declares read endpoints under /v1/item-center/query: a price page, a SKU exclude page, shop item
 * and SKU info lists, and an export page. All take POST with a JSON body.
 */
package com.yx.tcbj.center.api.query;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemDetailBaseInfoRespDto;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.ItemExportQueryReqDto;
import com.yx.tcbj.center.api.dto.request.ItemPricePageReqDto;
import com.yx.tcbj.center.api.dto.request.ItemShopQueryReqDto;
import com.yx.tcbj.center.api.dto.request.ItemSkuExcludeReqDto;
import com.yx.tcbj.center.api.dto.request.ItemSkuInfoReqDto;
import com.yx.tcbj.center.api.dto.response.ItemExportQueryRespDto;
import com.yx.tcbj.center.api.dto.response.ItemPricePageRespDto;
import com.yx.tcbj.center.api.dto.response.ItemSkuExcludeRespDto;
import com.yx.tcbj.center.api.dto.response.ItemSkuInfoRespDto;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/v1/item-center/query")
@ResponseBody
public interface IItemCenterQueryApi {

    /**
     * Paging follows the DTO's pageFlag, pageNum and pageSize; results are wrapped in PageInfo.
     */
    @PostMapping("/price/page")
    RestResponse<PageInfo<ItemPricePageRespDto>> queryPriceByPage(@RequestBody ItemPricePageReqDto filter);

    /**
     * Page number and size come from the DTO fields.
     */
    @PostMapping("/sku-exclude/page")
    RestResponse<PageInfo<ItemSkuExcludeRespDto>> findItemSkuExclude(@RequestBody ItemSkuExcludeReqDto itemSkuExcludeReqDto);

    /**
     * Answers with a plain list, not a page.
     */
    @PostMapping("/shop-item-list")
    RestResponse<List<ItemDetailBaseInfoRespDto>> queryShopItemList(@RequestBody ItemShopQueryReqDto itemShopQueryReqDto);

    /**
     * Answers with a list of SKU info rows.
     */
    @PostMapping("/item-sku-info")
    RestResponse<List<ItemSkuInfoRespDto>> queryItemSkuInfo(@RequestBody ItemSkuInfoReqDto reqDto);

    /**
     * Paging comes from the DTO's pageNum and pageSize.
     */
    @PostMapping("/export/page")
    RestResponse<PageInfo<ItemExportQueryRespDto>> queryExportPage(@RequestBody ItemExportQueryReqDto reqDto);
}
