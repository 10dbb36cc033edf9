package com.ixvovo.mmrmnetwork.network.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide store of API responses kept by APICacheInterceptor, keyed by request.
 */
public class APICacheMap {

    private static final Map<String, CacheEntry> cacheMap = new ConcurrentHashMap<>();

    /**
     * Returns the entry for key, or null when there is none or it has expired.
     */
    static CacheEntry get(String key) {
        CacheEntry entry = cacheMap.get(key);
        if (entry != null && entry.expireTime < System.currentTimeMillis()) {
            cacheMap.remove(key);
            return null;
        }
        return entry;
    }

    static void put(String key, CacheEntry entry) {
        cacheMap.put(key, entry);
    }

    public static void clearAllCache() {
        cacheMap.clear();
    }

    static class CacheEntry {
        final int code;
        final String message;
        final String contentType;
        final byte[] body;
        final long expireTime;

        CacheEntry(int code, String message, String contentType, byte[] body, long expireTime) {
            this.code = code;
            this.message = message;
            this.contentType = contentType;
            this.body = body;
            this.expireTime = expireTime;
        }
    }
}
