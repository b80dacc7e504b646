// Stand-in for the platform's reflection helper (com.dtyunxi util, not available here).
package com.dtyunxi.util;

import java.lang.reflect.Field;

public class ReflectionUtils {

    public static Object getFieldValue(Object obj, String fieldName) {
        Field field = org.springframework.util.ReflectionUtils.findField(obj.getClass(), fieldName);
        if (field == null) {
            return null;
        }
        org.springframework.util.ReflectionUtils.makeAccessible(field);
        return org.springframework.util.ReflectionUtils.getField(field, obj);
    }
}
