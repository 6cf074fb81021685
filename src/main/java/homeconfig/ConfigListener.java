/*
 * ConfigManager calls onReady after each load and onError after each failure.
 */
package homeconfig;

/**
 * Told by a ConfigManager when its config has loaded, changed status or failed.
 */
public interface ConfigListener {
    void onReady();

    void onStatus(int code);

    void onError(String errorMsg);
}
