// Stand-in for the base item center's item attributes EO, attrs being JSON text (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.eo.base;

import com.baomidou.mybatisplus.annotation.TableName;
import com.dtyunxi.eo.BaseEo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("item_attributes")
public class ItemAttributesEo extends BaseEo {
    private Long itemId;
    private String attrs;
}
