// Stand-in for the base item center's item price EO (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.eo.base;

import com.baomidou.mybatisplus.annotation.TableName;
import com.dtyunxi.eo.BaseEo;

import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("item_price")
public class ItemPriceEo extends BaseEo {
    private Long itemId;
    private Long skuId;
    private Long shopId;
    private String priceType;
    private BigDecimal price;
}
