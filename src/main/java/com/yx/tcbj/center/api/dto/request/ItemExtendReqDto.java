/*
 * Lombok @Data body shared by the item extend write endpoints and the list query.
 */
package com.yx.tcbj.center.api.dto.request;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class ItemExtendReqDto {
    private Long id;
    /** 商品长编码 */
    private String itemCode;
    /** 保存为该行的 specification（规格） */
    private String specifications;
    /**
     * BigDecimal keeps the price exact.
     */
    private BigDecimal recommendPrice;
    private Integer itemDrug;
    private Integer expirationDate;
    private String expirationUnit;
    private String cfproducers;
    /**
     * Holds several item codes in one request, next to the single itemCode.
     */
    private List<String> itemCodeList;
}
