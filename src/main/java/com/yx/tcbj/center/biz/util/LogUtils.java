package com.yx.tcbj.center.biz.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;

import java.util.Arrays;

public class LogUtils {

    private LogUtils() {
    }

    // JSON text of the object without the given fields, for log lines
    public static String buildLogContent(Object obj, String... ignoreFields) {
        SimplePropertyPreFilter filter = new SimplePropertyPreFilter();
        filter.getExcludes().addAll(Arrays.asList(ignoreFields));
        return JSON.toJSONString(obj, filter);
    }
}
