// Stand-in for the base item center's item SKU EO (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.eo.base;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("item_sku")
public class ItemSkuEo extends StdItemSkuEo {
    private Long itemId;
    private String name;
    private String cspuid;
    private String attr;
    private String cargoCode;
}
