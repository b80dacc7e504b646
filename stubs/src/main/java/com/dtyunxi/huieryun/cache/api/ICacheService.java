// Stand-in for the platform's cache API (a Redis client, not available here).
package com.dtyunxi.huieryun.cache.api;

public interface ICacheService {
    <T> T getCache(String key, Class<T> clazz);

    /** Expiring form, in seconds (a String value with an Integer expiry resolves here, not to the group form). */
    void setCache(String key, String value, Integer expireTime);

    <T> T getCache(String group, String key, Class<T> clazz);

    void setCache(String group, String key, Object value);

    void hset(String key, String field, String value);

    <T> T hget(String key, String field, Class<T> clazz);
}
