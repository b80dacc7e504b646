// Stand-in for the base item center's item/SKU row value object (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.base.vo;

import lombok.Data;

@Data
public class ItemVo {
    private Long itemId;
    private Long skuId;
    private Long dirId;
}
