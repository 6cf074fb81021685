/*
 * Robolectric tests of how a home page fills and empties its units' cache from the config holder
 * it is given. Each test creates units with createUnit, then calls the holder's onConfigLoaded or
 * onConfigFailed directly. It reads the cache back through the unit's package-visible cache
 * manager. JUnit rebuilds the fields for each test, so every test starts with a fresh holder and
 * page.
 */
package com.cyratra.android.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyratra.android.Cyratra;
import com.cyratra.android.TBLPublisherInfo;
import com.cyratra.android.global_components.advertisingid.TBLAdvertisingIdInfo;
import com.cyratra.android.global_components.monitor.ComponentMonitor;
import com.cyratra.android.global_components.network.TBLNetworkManager;

import dependency.NativePageDependency;
import homeconfig.HomePageItem;
import nativeconfig.NativeConfigHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageNativePageTest {
    private final NativeConfigHolder config = new NativeConfigHolder();
    private final HomePageNativePage page = newPage(config);
    private final HomePageItem first = new HomePageItem(0);
    private final HomePageItem second = new HomePageItem(1);
    /**
     * Same position as first but a different object; the assertions tell it apart from first by
     * identity.
     */
    private final HomePageItem other = new HomePageItem(0);

    private static HomePageNativePage newPage(NativeConfigHolder config) {
        return new HomePageNativePage(new TBLNetworkManager(), new NativePageDependency(), new ComponentMonitor(),
            new TBLAdvertisingIdInfo(), new TBLPublisherInfo(), config);
    }

    private static ArrayList<HomePageItem> cached(TBLHomePageUnit unit) {
        return unit.cacheManager.findItemsForUnit(unit);
    }

    /**
     * Builds a fresh map on each call: unitA holds first and second, unitB holds other. The lists
     * are wrapped in ArrayList because the item map's type requires it.
     */
    private Map<String, ArrayList<HomePageItem>> twoUnits() {
        Map<String, ArrayList<HomePageItem>> items = new HashMap<>();
        items.put("unitA", new ArrayList<>(List.of(first, second)));
        items.put("unitB", new ArrayList<>(List.of(other)));
        return items;
    }

    @Test
    public void loadedConfigFillsTheCacheByUnit() {
        TBLHomePageUnit unitA = page.createUnit(0, "unitA");
        TBLHomePageUnit unitB = page.createUnit(1, "unitB");
        config.onConfigLoaded(1, twoUnits());
        ArrayList<HomePageItem> found = cached(unitA);
        // Compared as sets, because the order of a unit's cached items is not asserted.
        assertEquals(Set.of(first, second), new HashSet<>(found));

        // Removing unitA's items must leave unitB's one item in place, which shows that items are
        // kept per unit id.
        unitA.cacheManager.removeItems("unitA", found);
        assertTrue(cached(unitA).isEmpty());
        assertEquals(List.of(other), cached(unitB));
    }

    @Test
    public void zeroValueOrKillSwitchAllocatesNoCache() {
        TBLHomePageUnit unit = page.createUnit(0, "unitA");
        // With config value 0 the cache must stay empty, even though the units have items.
        config.onConfigLoaded(0, twoUnits());
        assertTrue(cached(unit).isEmpty());

        NativeConfigHolder killedConfig = new NativeConfigHolder();
        TBLHomePageUnit killedUnit = newPage(killedConfig).createUnit(0, "unitA");
        // The switch lives on the process-wide instance, so the finally block turns it off again
        // for the tests that follow.
        Cyratra.getCyratraImpl().setKillSwitchEnabled(true);
        try {
            killedConfig.onConfigLoaded(1, twoUnits());
        } finally {
            Cyratra.getCyratraImpl().setKillSwitchEnabled(false);
        }
        assertTrue(cached(killedUnit).isEmpty());
    }

    @Test
    public void configErrorStopsListening() {
        TBLHomePageUnit unit = page.createUnit(0, "unitA");
        // After a failure the page is expected to stop listening, so the load that follows leaves
        // the cache empty.
        config.onConfigFailed("timeout");
        config.onConfigLoaded(1, twoUnits());

        assertTrue(cached(unit).isEmpty());
    }

    @Test
    public void clearReleasesEveryUnitAndCanRepeat() {
        TBLHomePageUnit unitA = page.createUnit(0, "unitA");
        TBLHomePageUnit unitB = page.createUnit(1, "unitB");
        config.onConfigLoaded(1, twoUnits());

        page.clear();
        assertTrue(cached(unitA).isEmpty());
        assertTrue(cached(unitB).isEmpty());
        // A second clear on an already cleared page must not throw.
        page.clear();
    }
}
