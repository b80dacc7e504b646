// Stand-in for the base item center's directory EO, for front, back and shop directories (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.eo.base;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("dir")
public class DirEo extends StdDirEo {

    public static DirEo newInstance() {
        return new DirEo();
    }
}
