// Stand-in for the base item center's directory-item relation EO (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.eo.base;

import com.baomidou.mybatisplus.annotation.TableName;
import com.dtyunxi.eo.BaseEo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("dir_item_relation")
public class DirItemRelationEo extends BaseEo {
    private Long itemId;
    private Long dirId;
    private String dirType;
    private Long shopId;
    private Integer busType;
}
