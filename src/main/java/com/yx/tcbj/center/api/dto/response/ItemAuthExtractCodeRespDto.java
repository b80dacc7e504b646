/*
 * Lombok @Data reply row for one item, SKU and shop with its external code.
 */
package com.yx.tcbj.center.api.dto.response;

import lombok.Data;

@Data
public class ItemAuthExtractCodeRespDto {
    private Long itemId;
    private Long skuId;
    private Long shopId;
    /** 该 SKU 授权给该店铺的外部编码 */
    private String extractCode;
}
