package com.uc108.mobile.gamecenter.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache of the older screens: values kept by key for the life of the process, shared by
 * every instance, so one screen reads what another stored under the same key.
 */
public class MemoryCache<T> {
    private static final Map<String, Object> STORE = new ConcurrentHashMap<>();

    /** onResult answers the stored value (null when nothing is stored); onLoaded only a stored one. */
    public interface CacheCallback<T> {
        default void onResult(T value) {
        }

        default void onLoaded(T value) {
        }
    }

    public void put(String key, T value) {
        if (value == null) {
            STORE.remove(key);
        } else {
            STORE.put(key, value);
        }
    }

    public void save(String key, T value) {
        put(key, value);
    }

    public void store(String key, T value) {
        put(key, value);
    }

    public void remove(String key) {
        STORE.remove(key);
    }

    @SuppressWarnings("unchecked")
    public void get(String key, CacheCallback<T> callback) {
        T value = (T) STORE.get(key);
        callback.onResult(value);
        if (value != null) {
            callback.onLoaded(value);
        }
    }

    public void load(String key, CacheCallback<T> callback) {
        get(key, callback);
    }
}
