// Stand-in for the base item center's item authorisation row with its SKU, item and directory (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.b2b.dto.response;

import lombok.Data;

@Data
public class ItemAuthQueryRespDto {
    private Long id;
    private Integer targetType;
    private Long targetId;
    private String businessType;
    private Long businessId;
    private String externalCode;
    private Long itemId;
    private String itemCode;
    private String itemName;
    private Long skuId;
    private String skuCode;
    private String skuName;
    private Long dirId;
    private String dirName;
}
