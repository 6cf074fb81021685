/*
 * Exposes one fixed cache size through a static getter; nothing here changes it at run time.
 */
package cacheconfig;

/**
 * Sizes of the SDK's caches.
 */
public final class CacheConfig {
    /** Entries that the home page LRU cache holds at most. */
    private static final int CACHE_SIZE = 100;

    public static int getCacheSize() {
        return CACHE_SIZE;
    }
}
