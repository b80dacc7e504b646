/*
 * Serialises an object to JSON with fastjson for logging, leaving the named properties out of the
 * output.
 */
package com.yx.tcbj.center.biz.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;

import java.util.Arrays;

public class LogUtils {

    private LogUtils() {
    }

    /** 去掉指定字段后对象的 JSON 文本，用于打印日志 */
    public static String buildLogContent(Object obj, String... ignoreFields) {
        SimplePropertyPreFilter filter = new SimplePropertyPreFilter();
        // With no ignoreFields the exclude set stays empty and every property is written.
        filter.getExcludes().addAll(Arrays.asList(ignoreFields));
        return JSON.toJSONString(obj, filter);
    }
}
