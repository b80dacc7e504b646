/*
 * Lombok @Data reply for item extend queries.
 */
package com.yx.tcbj.center.api.dto.response;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class ItemExtendRespDto {
    private Long id;
    private String itemCode;
    /**
     * Singular specification, where ItemExtendReqDto's field is specifications.
     */
    private String specification;
    private BigDecimal recommendPrice;
    private Integer itemDrug;
    private Integer expirationDate;
    private String expirationUnit;
    private String cfproducers;
}
