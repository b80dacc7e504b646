// Stand-in for the platform's bean utilities (com.dtyunxi cube utils, not available here): target first, null source copies nothing.
package com.dtyunxi.cube.utils.bean;

import java.util.Collection;

import org.springframework.beans.BeanUtils;

public class CubeBeanUtils {

    public static void copyProperties(Object target, Object source, String... ignoreProperties) {
        if (source != null) {
            BeanUtils.copyProperties(source, target, ignoreProperties);
        }
    }

    public static <T> void copyCollection(Collection<T> target, Collection<?> source, Class<T> targetClass) {
        if (source == null) {
            return;
        }
        for (Object item : source) {
            T copy = BeanUtils.instantiateClass(targetClass);
            copyProperties(copy, item);
            target.add(copy);
        }
    }
}
