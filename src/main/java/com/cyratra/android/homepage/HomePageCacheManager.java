/*
 * Keeps home-page items in an LRU cache keyed by unit id and item position, filled from the config
 * manager. The constructor registers a one-shot config listener. The cache is created and
 * prefilled from the config's items only when the config reports ready, the kill switch is off and
 * the home-page config value is positive. Until then, or if config fails, the cache stays null,
 * and removals and lookups only log. Units read their items with findItemsForUnit and drop them
 * with removeItems, and both match on the keys buildKey makes.
 */
package com.cyratra.android.homepage;

import android.util.LruCache;

import androidx.annotation.Nullable;

import cacheconfig.CacheConfig;

import com.cyratra.android.Cyratra;
import com.cyratra.android.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

import homeconfig.ConfigListener;
import homeconfig.ConfigManager;
import homeconfig.HomePageItem;

public final class HomePageCacheManager {
    public static final int DEFAULT_VALUE = 0;
    private static final String TAG = "HomePageCacheManager";
    private final HashSet<WeakReference<CacheListener>> listeners = new HashSet<>();
    private final ConfigManager configManager;
    /**
     * Stays null until onReady finds the cache allowed and allocates it.
     */
    @Nullable
    private LruCache<String, HomePageItem> cache;

    public interface CacheListener {

    }

    public HomePageCacheManager(final ConfigManager configManager) {
        this.configManager = configManager;

        this.configManager.addListener(new ConfigListener() {
            @Override
            public void onReady() {
                Logger.log(TAG, "Config manager is ready, we can retrieve config from cache.");
                // The listener unregisters itself first, so it handles no further config events
                // after this one.
                configManager.removeListener(this);

                if (isCacheAllowed(HomePageCacheManager.this)) {
                    cache = new LruCache<>(CacheConfig.getCacheSize());
                    prefillCache();
                } else {
                    Logger.log(TAG, "HomePage isn't allowed to work, no cache allocation is performed");
                }
            }

            @Override
            public void onStatus(int code) {
                // Status updates are ignored.
            }

            @Override
            public void onError(String errorMsg) {
                // On error the listener also unregisters, and nothing else assigns the cache, so
                // it stays null for this manager's life.
                configManager.removeListener(this);
            }
        });
    }

    static boolean isCacheAllowed(final HomePageCacheManager cacheManager) {
        int homePageConfigValue = cacheManager.configManager.getHomePageConfigValue();
        // Both conditions must hold: with the kill switch on, or a config value of 0 or below, no
        // cache is made.
        return !Cyratra.getCyratraImpl().isKillSwitchEnabled(null) && homePageConfigValue > DEFAULT_VALUE;
    }

    private static String buildKey(int itemPosition, String homePageUnitId) {
        // For example, unit id "feed" and position 3 give the key "feed_3".
        return homePageUnitId.concat("_").concat(String.valueOf(itemPosition));
    }

    private void prefillCache() {
        for (Map.Entry<String, ArrayList<HomePageItem>> unitItems : configManager.getHomePageItems().entrySet()) {
            for (HomePageItem item : unitItems.getValue()) {
                // Items sharing a unit id and position map to one key, so the later put replaces
                // the earlier one; beyond the configured size, LruCache evicts the least recently
                // used entries.
                cache.put(buildKey(item.getPosition(), unitItems.getKey()), item);
            }
        }
    }

    public void removeListener(CacheListener cacheListener) {
        // Compares each weak reference's referent by identity; passing null removes the references
        // whose listener has been collected.
        listeners.removeIf(ref -> ref.get() == cacheListener);
    }

    public void removeItems(String homePageUnitId, ArrayList<HomePageItem> items) {
        for (HomePageItem item : items) {
            String key = buildKey(item.getPosition(), homePageUnitId);

            // The null check runs per item, so with no cache one log line is written for each
            // item.
            if (cache != null) {
                cache.remove(key);
            } else {
                Logger.log(TAG, "Unable to remove HomePageItems cache is null");
            }
        }
    }

    public ArrayList<HomePageItem> findItemsForUnit(TBLHomePageUnit unit) {
        ArrayList<HomePageItem> items = new ArrayList<>();

        if (cache != null) {
            // snapshot() copies the entries, so the loop scans a fixed view and reading entries
            // does not change their LRU order.
            Map<String, HomePageItem> cacheAsMap = cache.snapshot();

            for (Map.Entry<String, HomePageItem> entry : cacheAsMap.entrySet()) {
                // Only the key that buildKey gives this unit for the item's position matches.
                if (entry.getKey().equals(buildKey(entry.getValue().getPosition(), unit.getUnitId()))) {
                    items.add(entry.getValue());
                }
            }
        } else {
            Logger.log(TAG, "Unable to retrieve HomePageItems cache is null");
        }

        return items;
    }
}
