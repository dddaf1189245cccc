package com.siemens.sdk.flow.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's cache timers: when each kind of content (a key such as "CONTENT_CACHE") was last
 * loaded, kept in the SDK's preferences, and how long it stays fresh.
 */
public class CacheController {
    /** How long content stays fresh: five minutes, as Trm's content check has it. */
    static final long MAX_AGE_MILLIS = 5 * 60 * 1000;

    private static CacheController instance;

    private final Map<String, Long> loaded = new HashMap<>();

    private CacheController() {
    }

    public static synchronized CacheController getInstance() {
        if (instance == null) {
            instance = new CacheController();
        }
        return instance;
    }

    /** Marks the content of key as loaded now. */
    public static void updateCacheTimer(String key) {
        long now = System.currentTimeMillis();
        getInstance().loaded.put(key, now);
        Utils.getInstance().getPrefs().edit().putLong("cache_" + key, now).apply();
    }

    /** Whether the content of key is older than its time to stay fresh (never loaded: yes). */
    boolean isDue(String key) {
        Long at = loaded.get(key);
        if (at == null) {
            at = Utils.getInstance().getPrefs().getLong("cache_" + key, 0L);
            loaded.put(key, at);
        }
        return System.currentTimeMillis() - at > MAX_AGE_MILLIS;
    }
}
