/*
 * Lombok @Data reply row linking an item code and name to a SKU id.
 */
package com.yx.tcbj.center.api.dto.response;

import lombok.Data;

@Data
public class ItemSkuInfoRespDto {
    private String itemCode;
    private String itemName;
    private Long skuId;
    private Long organizationId;
    private Integer status;
}
