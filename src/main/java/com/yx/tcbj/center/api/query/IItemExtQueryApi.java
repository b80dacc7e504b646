/*
 * Declares item read endpoints under /v1/item-ext/query, all via POST so that id and code lists
 * can travel in JSON bodies. Most return plain lists. The shelf page takes its paging as required
 * query parameters beside the body, and the count endpoint is the only one that accepts no body.
 */
package com.yx.tcbj.center.api.query;

import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.request.ItemShelfQueryReqDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemDetailRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemShelfCountRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemShelfQueryRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemShelfRespDto;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.ItemAuthExtractCodeReqDto;
import com.yx.tcbj.center.api.dto.request.ItemDetailBatchReqDto;
import com.yx.tcbj.center.api.dto.request.ItemShelfQueryExtReqDto;
import com.yx.tcbj.center.api.dto.request.ShelfExtReqDto;
import com.yx.tcbj.center.api.dto.response.ItemAuthExtractCodeRespDto;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/v1/item-ext/query")
@ResponseBody
public interface IItemExtQueryApi {

    /**
     * The body is a JSON array of item codes.
     */
    @PostMapping("/by-codes")
    RestResponse<List<ItemRespDto>> queryByCodes(@RequestBody List<String> codes);

    /**
     * The body carries shop, SKU and item id lists.
     */
    @PostMapping("/item-shelf")
    RestResponse<List<ItemShelfRespDto>> queryItemShelf(@RequestBody ShelfExtReqDto shelfExtReqDto);

    /**
     * Looks items up by ids or codes; field picks the parts to return.
     */
    @PostMapping("/item-detail")
    RestResponse<List<ItemDetailRespDto>> queryItemDetailByItemIds(@RequestBody ItemDetailBatchReqDto itemDetailBatchReqDto);

    /**
     * Answers with one row per item, SKU and shop.
     */
    @PostMapping("/extract-code")
    RestResponse<List<ItemAuthExtractCodeRespDto>> queryExaractCodeByShelf(@RequestBody ItemAuthExtractCodeReqDto reqDto);

    /**
     * pageNum and pageSize are required query parameters, so Spring rejects the call with a 400
     * when either is missing, even if the body is valid.
     */
    @PostMapping("/shelf-item/page")
    RestResponse<PageInfo<ItemShelfQueryRespDto>> queryShelfItemByPageByPost(@RequestBody ItemShelfQueryExtReqDto itemShelfQueryReqDto,
                                                                             @RequestParam("pageNum") Integer pageNum,
                                                                             @RequestParam("pageSize") Integer pageSize);

    /**
     * Takes long codes, where queryByCodes takes plain codes.
     */
    @PostMapping("/by-item-long-codes")
    RestResponse<List<ItemRespDto>> queryByItemLongCodes(@RequestBody List<String> itemCodes);

    /** 无请求体时统计全部货架商品 */
    @PostMapping("/count-shelf-item")
    RestResponse<ItemShelfCountRespDto> countShelfItem(@RequestBody(required = false) ItemShelfQueryReqDto itemShelfQueryReqDto);
}
