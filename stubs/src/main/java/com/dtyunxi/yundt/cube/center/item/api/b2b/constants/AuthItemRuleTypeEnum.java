// Stand-in for the base item center's authorisation rule types (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.b2b.constants;

public enum AuthItemRuleTypeEnum {
    ITEM(1);

    private final Integer ruleType;

    AuthItemRuleTypeEnum(Integer ruleType) {
        this.ruleType = ruleType;
    }

    public Integer getRuleType() {
        return ruleType;
    }
}
