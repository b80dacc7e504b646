// Stand-in for the platform's JSON helper (com.dtyunxi huieryun core, not available here).
package com.dtyunxi.huieryun.core.util;

public class JSON {

    public static String toJsonString(Object obj) {
        return com.alibaba.fastjson.JSON.toJSONString(obj);
    }
}
