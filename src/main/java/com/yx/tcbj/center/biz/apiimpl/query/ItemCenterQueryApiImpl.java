/*
 * Serves item-center queries: a price page, a page of excluded SKUs, a list of items on sale in a
 * shop, a list of limited SKU info, and an export page. Every query is passed to the item center
 * query service and its result is wrapped in a response. Only queryExportPage changes its input
 * first, rewriting one item-type value into a business-type filter.
 */
package com.yx.tcbj.center.biz.apiimpl.query;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.item.api.base.constants.ItemBusTypeEnum;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemDetailBaseInfoRespDto;
import com.yx.tcbj.center.api.dto.response.ItemSkuInfoRespDto;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.ItemExportQueryReqDto;
import com.yx.tcbj.center.api.dto.request.ItemPricePageReqDto;
import com.yx.tcbj.center.api.dto.request.ItemShopQueryReqDto;
import com.yx.tcbj.center.api.dto.request.ItemSkuExcludeReqDto;
import com.yx.tcbj.center.api.dto.request.ItemSkuInfoReqDto;
import com.yx.tcbj.center.api.dto.response.ItemExportQueryRespDto;
import com.yx.tcbj.center.api.dto.response.ItemPricePageRespDto;
import com.yx.tcbj.center.api.dto.response.ItemSkuExcludeRespDto;
import com.yx.tcbj.center.api.query.IItemCenterQueryApi;
import com.yx.tcbj.center.biz.service.query.IItemCenterQueryService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @description 商品中心查询
 */
@Service
public class ItemCenterQueryApiImpl implements IItemCenterQueryApi {

    @Resource
    private IItemCenterQueryService itemCenterQueryService;

    @Override
    public RestResponse<PageInfo<ItemPricePageRespDto>> queryPriceByPage(ItemPricePageReqDto filter) {
        // The filter DTO carries the paging settings, and the service returns a PageInfo built
        // from them.
        return new RestResponse<>(itemCenterQueryService.queryPriceByPage(filter));
    }

    /**
    * @description 剔除商品查询
    * @param itemSkuExcludeReqDto
    * @return com.github.pagehelper.PageInfo<ItemSkuExcludeRespDto>
    */
    @Override
    public RestResponse<PageInfo<ItemSkuExcludeRespDto>> findItemSkuExclude(ItemSkuExcludeReqDto itemSkuExcludeReqDto) {
        // The request DTO goes to the service unchanged, and the page it returns is wrapped as-is.
        return new RestResponse<>(itemCenterQueryService.findItemSkuExclude(itemSkuExcludeReqDto));
    }

    /**
    * @description 在售商品查询
    * @param itemShopQueryReqDto
    * @return java.util.List<com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemDetailBaseInfoRespDto>
    */
    @Override
    public RestResponse<List<ItemDetailBaseInfoRespDto>> queryShopItemList(ItemShopQueryReqDto itemShopQueryReqDto) {

        // The DTO is passed unchanged, and the service decides which items count as on sale.
        return new RestResponse<>(itemCenterQueryService.queryShopItemList(itemShopQueryReqDto));
    }

    /**
    * @description 限定商品查询
    *
    * @param reqDto
    * @return java.util.List<com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemSkuInfoRespDto>
    */
    @Override
    public RestResponse<List<ItemSkuInfoRespDto>> queryItemSkuInfo(ItemSkuInfoReqDto reqDto) {
        // The result list comes from the service with no change.
        return new RestResponse<>(itemCenterQueryService.queryItemSkuInfo(reqDto));
    }

    @Override
    public RestResponse<PageInfo<ItemExportQueryRespDto>> queryExportPage(ItemExportQueryReqDto reqDto) {
        // When the item type equals the INTEGRAL enum's type value, the item-type filter is
        // cleared and busType is set to that same value, so the export filters by business type
        // instead. A null item type fails the equals check and is left alone, and a null reqDto
        // throws here. The change is made on the caller's DTO.
        if(ItemBusTypeEnum.INTEGRAL.getType().equals(reqDto.getItemType())) {
            reqDto.setItemType(null);
            reqDto.setBusType(ItemBusTypeEnum.INTEGRAL.getType());
        }
        return new RestResponse<>(itemCenterQueryService.queryExportPage(reqDto));
    }


}
