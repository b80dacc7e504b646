/*
 * Lombok @Data reply row for a seller SKU price with retail and supply prices.
 */
package com.yx.tcbj.center.api.dto.response;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class SellerSkuPriceRespDto {
    private Long id;
    private Long sellerId;
    private Long customerId;
    private Long itemId;
    private Long skuId;
    private Long shopId;
    private String shopName;
    private BigDecimal retailPrice;
    private BigDecimal supplyPrice;
}
