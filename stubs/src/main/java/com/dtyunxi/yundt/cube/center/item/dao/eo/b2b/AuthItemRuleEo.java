// Stand-in for the base item center's authorisation rule EO, authItemJson holding the rule's SKU/item list as JSON text (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.eo.b2b;

import com.baomidou.mybatisplus.annotation.TableName;
import com.dtyunxi.eo.BaseEo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("auth_item_rule")
public class AuthItemRuleEo extends BaseEo {
    private Long customerId;
    private String customerCode;
    private String customerName;
    private Long organizationId;
    private Integer authType;
    private String authItemJson;
}
