/*
 * Declares the item query operations: single and batch lookups keyed by code strings, and queries
 * that each take one request DTO and return either a PageInfo page or a plain List of response
 * DTOs.
 */
package com.yx.tcbj.center.biz.service.query;

import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemDetailBaseInfoRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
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

/**
 * <p>
 * 商品查询服务
 * </p>
 */
public interface IItemCenterQueryService {
    /**
     * Looks up one item by a single code string; the batch form on the next line takes a list of
     * such codes and returns a list.
     */
    ItemRespDto queryByLongCode(String longCode);
    List<ItemRespDto> queryByLongCodeList(List<String> longCodeList);
    /**
     * Paged queries return PageInfo, so callers get the page's rows together with its paging
     * totals rather than a bare list.
     */
    PageInfo<ItemPricePageRespDto> queryPriceByPage(ItemPricePageReqDto queryDto);

    PageInfo<ItemSkuExcludeRespDto> findItemSkuExclude(ItemSkuExcludeReqDto reqDto);

    /**
     * These two queries return a plain List, with no paging wrapper, built from their request
     * DTOs.
     */
    List<ItemDetailBaseInfoRespDto> queryShopItemList(ItemShopQueryReqDto reqDto);

    List<ItemSkuInfoRespDto> queryItemSkuInfo(ItemSkuInfoReqDto reqDto);

    PageInfo<ItemExportQueryRespDto> queryExportPage(ItemExportQueryReqDto reqDto);
}
