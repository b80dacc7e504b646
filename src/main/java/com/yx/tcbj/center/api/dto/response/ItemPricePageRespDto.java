/*
 * Lombok @Data row for the customer price page: one item with SKU, price and directory details.
 */
package com.yx.tcbj.center.api.dto.response;

import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.DirectoryItemRespDto;

import java.util.List;

import lombok.Data;

@Data
public class ItemPricePageRespDto {
    private Long itemId;
    private String itemCode;
    private String itemName;
    private Long dirId;
    /** 逗号拼接，顺序一致 */
    private String skuIds;
    private String attr;
    /**
     * Prices are Strings here, while SpecsPriceRespDto holds BigDecimal per SKU.
     */
    private String price;
    private String supplyPrice;
    /**
     * Per-SKU specs and prices for this item.
     */
    private List<SpecsPriceRespDto> specsPriceRespDtos;
    private List<DirectoryItemRespDto> directoryItemRespDtos;
    private List<String> dirNameList;
}
