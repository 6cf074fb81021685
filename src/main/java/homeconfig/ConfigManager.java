/*
 * Each load replaces both the stored value and the per-unit item map, then calls every registered
 * listener. A failure leaves the stored state as it was and only forwards the message. Listeners
 * are called in the order they were added. A listener added twice is called twice and needs two
 * removals.
 */
package homeconfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the loaded home page config: its value and the items of each unit, keyed by unit id.
 * Listeners are told over a copy of the list, because they may remove themselves while told.
 */
public class ConfigManager {
    private final ArrayList<ConfigListener> listeners = new ArrayList<>();
    private int homePageConfigValue;
    /**
     * Starts empty, so getHomePageItems gives an empty map rather than null before the first load.
     * A load then stores the caller's own map, not a copy.
     */
    private Map<String, ArrayList<HomePageItem>> homePageItems = new HashMap<>();

    public void addListener(ConfigListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ConfigListener listener) {
        listeners.remove(listener);
    }

    public int getHomePageConfigValue() {
        return homePageConfigValue;
    }

    public Map<String, ArrayList<HomePageItem>> getHomePageItems() {
        return homePageItems;
    }

    public void onConfigLoaded(int homePageConfigValue, Map<String, ArrayList<HomePageItem>> homePageItems) {
        this.homePageConfigValue = homePageConfigValue;
        this.homePageItems = homePageItems;
        for (ConfigListener listener : new ArrayList<>(listeners)) {
            listener.onReady();
        }
    }

    public void onConfigFailed(String errorMsg) {
        for (ConfigListener listener : new ArrayList<>(listeners)) {
            listener.onError(errorMsg);
        }
    }
}
