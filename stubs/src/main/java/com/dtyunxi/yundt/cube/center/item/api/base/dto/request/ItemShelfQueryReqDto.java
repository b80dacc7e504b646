// Stand-in for the base item center's shelf item query (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.base.dto.request;

import java.util.List;

import lombok.Data;

@Data
public class ItemShelfQueryReqDto {
    private Long shopId;
    private List<Long> shopIds;
    private List<Long> itemIds;
    private String itemCode;
    private String itemName;
    private Integer itemType;
    private Integer itemStatus;
    private Boolean sellOut;
    private Integer busType;
    private List<Long> brandIds;
    private List<Long> dirIds;
    private Long sellerId;
    private List<Long> sellerIds;
}
