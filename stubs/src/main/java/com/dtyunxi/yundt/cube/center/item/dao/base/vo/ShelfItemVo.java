// Stand-in for the base item center's shelf item value object (com.dtyunxi item center, not available here): the shelf-item page's filters and rows.
package com.dtyunxi.yundt.cube.center.item.dao.base.vo;

import java.util.List;

import lombok.Data;

@Data
public class ShelfItemVo {
    // filters
    private List<Long> shopIds;
    private List<Long> itemIds;
    private List<Long> brandIds;
    private List<Long> dirIds;
    private List<Long> sellerIds;
    private Integer groupBy;
    private Boolean sellOut;
    // filters and row fields
    private Long shopId;
    private Long sellerId;
    private Integer busType;
    private Integer itemStatus;
    private Integer itemType;
    private String itemCode;
    private String itemName;
    // row fields
    private Long itemId;
    private Long brandId;
    private Long dirId;
}
