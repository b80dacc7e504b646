// Stand-in for the base item center's item business types (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.base.constants;

public enum ItemBusTypeEnum {
    INTEGRAL(2);

    private final Integer type;

    ItemBusTypeEnum(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }
}
