// Stand-in for the base item center's shelf item (one shop and item) with its SKUs (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.base.dto.response;

import java.util.List;

import lombok.Data;

@Data
public class ItemShelfQueryRespDto {
    private Long shopId;
    private Long sellerId;
    private Long itemId;
    private String itemCode;
    private String itemName;
    private Integer itemType;
    private Integer itemStatus;
    private Integer busType;
    private Long brandId;
    private String brand;
    private Long dirId;
    private String dirName;
    private String imgPath;
    private List<ItemShelfSkuRespDto> skuList;
    private List<Long> dirIdList;
    private List<String> dirNameList;
    private List<Long> frontDirIdList;
    private List<String> frontDirNameList;
}
