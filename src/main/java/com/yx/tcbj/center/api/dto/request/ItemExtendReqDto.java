package com.yx.tcbj.center.api.dto.request;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class ItemExtendReqDto {
    private Long id;
    // the item's long code
    private String itemCode;
    // stored as the row's specification
    private String specifications;
    private BigDecimal recommendPrice;
    private Integer itemDrug;
    private Integer expirationDate;
    private String expirationUnit;
    private String cfproducers;
    private List<String> itemCodeList;
}
