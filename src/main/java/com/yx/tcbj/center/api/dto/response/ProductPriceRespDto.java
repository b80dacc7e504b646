package com.yx.tcbj.center.api.dto.response;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class ProductPriceRespDto {
    // customer's third-party id
    private String applierId;
    // supplier organisation code
    private String supplierId;
    // item long code
    private String easNo;
    private BigDecimal basePrice;
    private BigDecimal resultPrice;
}
