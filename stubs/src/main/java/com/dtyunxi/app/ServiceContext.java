// Stand-in for the platform's request context (com.dtyunxi app, not available here): per-thread key/value pairs.
package com.dtyunxi.app;

import java.util.HashMap;
import java.util.Map;

public class ServiceContext {
    private static final ThreadLocal<ServiceContext> CONTEXT = ThreadLocal.withInitial(ServiceContext::new);

    private final Map<String, Object> values = new HashMap<>();

    public static ServiceContext getContext() {
        return CONTEXT.get();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) values.get(key);
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }
}
