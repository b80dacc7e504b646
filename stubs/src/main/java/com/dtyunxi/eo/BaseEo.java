// Stand-in for the platform's base entity (com.dtyunxi persistence, not available here): the columns every table has.
package com.dtyunxi.eo;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class BaseEo {
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private Long tenantId;
    private Long instanceId;
    @TableField(fill = FieldFill.INSERT)
    private Date createTime;
    @TableField(fill = FieldFill.UPDATE)
    private Date updateTime;
    @TableField(fill = FieldFill.INSERT)
    private Integer dr;
    @TableField(exist = false)
    private List<SqlFilter> sqlFilters;
    @TableField(exist = false)
    private String orderByDesc;
}
