// Stand-in for the base item center's item property relation EO (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.eo.base;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("item_prop_relation")
public class ItemPropRelationEo extends StdItemPropRelationEo {
    private String propName;
    private String propValue;

    public static ItemPropRelationEo newInstance() {
        return new ItemPropRelationEo();
    }
}
