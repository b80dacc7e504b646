/*
 * Maps the item_extend table through BaseEo. recommendPrice is held as BigDecimal, and
 * expirationDate is an integer kept next to its separate expirationUnit text.
 */
package com.yx.tcbj.center.dao.eo;

import com.baomidou.mybatisplus.annotation.TableName;
import com.dtyunxi.eo.BaseEo;

import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;

/** 商品扩展行，以商品长编码为键 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("item_extend")
public class ItemExtendEo extends BaseEo {
    private String itemCode;
    private String specification;
    private BigDecimal recommendPrice;
    private Integer itemDrug;
    private Integer expirationDate;
    private String expirationUnit;
    private String cfproducers;
}
