/*
 * A native page that hands out home-page units, all sharing one cache manager built in the
 * constructor from the config holder. Units are tracked by position and unit id so that clear()
 * can release each one and drop the cache manager.
 */
package com.cyratra.android.homepage;

import com.cyratra.android.TBLPublisherInfo;
import com.cyratra.android.global_components.advertisingid.TBLAdvertisingIdInfo;
import com.cyratra.android.global_components.monitor.ComponentMonitor;
import com.cyratra.android.global_components.network.TBLNetworkManager;
import com.cyratra.android.tblnative.TBLNativePage;

import dependency.NativePageDependency;
import nativeconfig.NativeConfigHolder;

import java.util.HashMap;

public final class HomePageNativePage extends TBLNativePage {
    private final HashMap<Integer, String> pageKeys = new HashMap<>();
    private final HashMap<String, TBLHomePageUnit> pageUnits = new HashMap<>();
    private HomePageCacheManager cacheManager;

    public HomePageNativePage(TBLNetworkManager networkManager, NativePageDependency nativePageDependency,
                              ComponentMonitor componentMonitor, TBLAdvertisingIdInfo advertisingIdInfo,
                              TBLPublisherInfo publisherInfo, NativeConfigHolder nativeConfigHolder) {
        super(networkManager, nativePageDependency, componentMonitor, publisherInfo, advertisingIdInfo, nativeConfigHolder);
        cacheManager = new HomePageCacheManager(nativeConfigHolder);
    }

    /**
     * Makes the unit for a position and unit id, and records it so that clear() releases it.
     */
    public TBLHomePageUnit createUnit(int position, String unitId) {
        TBLHomePageUnit unit = new TBLHomePageUnit(unitId, cacheManager);
        // A repeated position or unit id overwrites the old entry, so clear() releases only the
        // latest unit stored for each unit id.
        pageKeys.put(position, unitId);
        pageUnits.put(unitId, unit);
        return unit;
    }

    @Override
    public final void clear() {
        if (cacheManager != null) {
            // Passing null removes only the listener references that have already been cleared.
            cacheManager.removeListener(null);
            // Once cleared, the page holds no cache manager, and units created afterwards receive
            // null.
            cacheManager = null;
        }

        for (TBLHomePageUnit unit : pageUnits.values()) {
            unit.release();
        }

        pageKeys.clear();
        pageUnits.clear();
    }
}
