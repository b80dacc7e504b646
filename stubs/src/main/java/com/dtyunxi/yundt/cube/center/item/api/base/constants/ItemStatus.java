// Stand-in for the base item center's shelf item statuses (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.base.constants;

public enum ItemStatus {
    ITEM_SALE_OUT(3);

    private final Integer status;

    ItemStatus(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }
}
