// Stand-in for the platform's Redis cache: an in-memory map, with expiry for the calls that pass one.
package com.dtyunxi.huieryun.cache.impl;

import com.alibaba.fastjson.JSON;
import com.dtyunxi.huieryun.cache.api.ICacheService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Service;

@Service
public class MemoryCacheService implements ICacheService {
    /**
     * Held only in this process, unlike Redis: values are not shared across instances, are lost on
     * restart, and hash fields sit flat under key#field beside plain keys.
     */
    private final Map<String, String> values = new ConcurrentHashMap<>();
    private final Map<String, Long> expiries = new ConcurrentHashMap<>();

    @Override
    public <T> T getCache(String key, Class<T> clazz) {
        Long expiry = expiries.get(key);
        if (expiry != null && expiry < System.currentTimeMillis()) {
            values.remove(key);
            expiries.remove(key);
        }
        return convert(values.get(key), clazz);
    }

    @Override
    public void setCache(String key, String value, Integer expireTime) {
        values.put(key, value);
        expiries.put(key, System.currentTimeMillis() + expireTime * 1000L);
    }

    @Override
    public <T> T getCache(String group, String key, Class<T> clazz) {
        return getCache(group + ":" + key, clazz);
    }

    @Override
    public void setCache(String group, String key, Object value) {
        values.put(group + ":" + key, value instanceof String ? (String) value : JSON.toJSONString(value));
    }

    @Override
    public void hset(String key, String field, String value) {
        values.put(key + "#" + field, value);
    }

    @Override
    public <T> T hget(String key, String field, Class<T> clazz) {
        return convert(values.get(key + "#" + field), clazz);
    }

    @SuppressWarnings("unchecked")
    private <T> T convert(String value, Class<T> clazz) {
        if (value == null || clazz == String.class) {
            return (T) value;
        }
        return JSON.parseObject(value, clazz);
    }
}
