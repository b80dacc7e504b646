/*
 * Lombok @Data write body for PCP items.
 */
package com.yx.tcbj.center.api.dto.request;

import java.math.BigDecimal;

import lombok.Data;

/** 不含 id / itemCode：二者由已保存的扩展行复制而来 */
@Data
public class PcpItemReqDto {
    /**
     * code and longCode are two separate item codes kept side by side.
     */
    private String code;
    private String longCode;
    private String specification;
    private BigDecimal recommendPrice;
    private Integer itemDrug;
    private Integer expirationDate;
    private String expirationUnit;
    private String cfproducers;
}
