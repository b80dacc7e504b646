/*
 * Not a BaseEo subclass, so it declares its own id. It holds the item_extend fields of
 * ItemExtendEo together with the item's bar code, name, type and status.
 */
package com.yx.tcbj.center.dao.eo;

import java.math.BigDecimal;

import lombok.Data;

/** 适配器返回的 PCP 商品：扩展行与其商品合并而成（无对应表） */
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
