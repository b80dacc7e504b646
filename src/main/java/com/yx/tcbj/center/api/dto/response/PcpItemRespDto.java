/*
 * Lombok @Data reply for PCP item queries combining extend fields with item code, name, type and
 * status.
 */
package com.yx.tcbj.center.api.dto.response;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class PcpItemRespDto {
    private Long id;
    private Long itemId;
    private String itemCode;
    private String specification;
    private BigDecimal recommendPrice;
    private Integer itemDrug;
    private Integer expirationDate;
    private String expirationUnit;
    private String cfproducers;
    private String code;
    private String longCode;
    private String barCode;
    private String name;
    /**
     * itemType and itemStatus are Long here but Integer in PcpItemQueryDto.
     */
    private Long itemType;
    private Long itemStatus;
}
