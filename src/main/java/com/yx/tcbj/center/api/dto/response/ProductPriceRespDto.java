/*
 * Lombok @Data price record, also used as the body of the seller price endpoints.
 */
package com.yx.tcbj.center.api.dto.response;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class ProductPriceRespDto {
    /** 客户的第三方 id */
    private String applierId;
    /** 供货方组织编码 */
    private String supplierId;
    /** 商品长编码 */
    private String easNo;
    /**
     * BigDecimal keeps base and result prices exact.
     */
    private BigDecimal basePrice;
    private BigDecimal resultPrice;
}
