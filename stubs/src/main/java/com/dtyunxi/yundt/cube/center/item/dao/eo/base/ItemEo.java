// Stand-in for the base item center's item EO (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.eo.base;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("item")
public class ItemEo extends StdItemEo {
    private Integer busType;
    private Integer bizType;
    private Long organizationId;
    private Long brandId;
    private Long dirId;
    private String saleChannel;
    private String propGroupInfo;

    public static ItemEo newInstance() {
        return new ItemEo();
    }
}
