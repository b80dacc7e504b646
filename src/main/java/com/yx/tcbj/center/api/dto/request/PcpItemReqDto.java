package com.yx.tcbj.center.api.dto.request;

import java.math.BigDecimal;

import lombok.Data;

// no id / itemCode: they are copied onto the stored extend row
@Data
public class PcpItemReqDto {
    private String code;
    private String longCode;
    private String specification;
    private BigDecimal recommendPrice;
    private Integer itemDrug;
    private Integer expirationDate;
    private String expirationUnit;
    private String cfproducers;
}
