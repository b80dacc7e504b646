/*
 * Enum holding an Integer code per constant.
 */
package com.yx.tcbj.center.api.constants;

public enum YesOrNoEnum {
    /**
     * The only constant; its code is 1.
     */
    YES(1);

    private final Integer code;

    YesOrNoEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
