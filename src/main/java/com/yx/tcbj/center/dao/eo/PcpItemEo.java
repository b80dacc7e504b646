package com.yx.tcbj.center.dao.eo;

import lombok.Data;

import java.math.BigDecimal;

// A PCP item as the adaptor hands it back: the extend row merged with its item (no table)
@Data
public class PcpItemEo {
    private Long id;
    private Long itemId;
    private String itemCode;
    private String specification;
    private BigDecimal recommendPrice;
    private Integer itemDrug;
    private Integer expirationDate;
    private String expirationUnit;
    private String cfproducers;
    private String barCode;
    private String name;
    private Long itemType;
    private Long itemStatus;
}
