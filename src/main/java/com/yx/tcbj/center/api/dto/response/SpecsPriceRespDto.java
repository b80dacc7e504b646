package com.yx.tcbj.center.api.dto.response;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class SpecsPriceRespDto {
    private Long skuId;
    private String specs;
    private BigDecimal retailPrice;
    private BigDecimal supplyPrice;
}
