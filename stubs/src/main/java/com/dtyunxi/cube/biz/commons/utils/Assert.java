// Stand-in for the platform's assertion helper (com.dtyunxi cube biz commons, not available here).
package com.dtyunxi.cube.biz.commons.utils;

import com.dtyunxi.cube.commons.exceptions.BizException;

public class Assert {

    public static void isTrue(boolean expression, String code, String message) {
        if (!expression) {
            throw new BizException(code, message);
        }
    }
}
