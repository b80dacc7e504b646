// Stand-in for the base item center's item authorisation EO (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.eo.b2b;

import com.baomidou.mybatisplus.annotation.TableName;
import com.dtyunxi.eo.BaseEo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("item_auth")
public class ItemAuthEo extends BaseEo {
    private Integer targetType;
    private Long targetId;
    private String businessType;
    private Long businessId;
    private Integer status;
    private String externalCode;
}
