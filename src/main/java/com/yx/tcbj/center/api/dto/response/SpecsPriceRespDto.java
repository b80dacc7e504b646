/*
 * Lombok @Data row giving one SKU's specs and its retail and supply prices.
 */
package com.yx.tcbj.center.api.dto.response;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class SpecsPriceRespDto {
    private Long skuId;
    private String specs;
    private BigDecimal retailPrice;
    private BigDecimal supplyPrice;
}
