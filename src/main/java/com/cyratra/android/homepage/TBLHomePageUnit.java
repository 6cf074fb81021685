/*
 * Pairs a unit id with its page's cache manager. release() asks that manager for the items it
 * finds for this unit, then removes them under the same id. The package-visible manager field is
 * what the tests read the cache through.
 */
package com.cyratra.android.homepage;

/**
 * A home page unit of a page. Its items live in the page's cache under the keys that buildKey
 * makes from its unit id; release() drops them.
 */
public final class TBLHomePageUnit {
    private final String unitId;
    final HomePageCacheManager cacheManager;

    TBLHomePageUnit(String unitId, HomePageCacheManager cacheManager) {
        this.unitId = unitId;
        this.cacheManager = cacheManager;
    }

    public String getUnitId() {
        return unitId;
    }

    public void release() {
        cacheManager.removeItems(unitId, cacheManager.findItemsForUnit(this));
    }
}
