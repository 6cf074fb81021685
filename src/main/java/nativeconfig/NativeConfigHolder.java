package nativeconfig;

import homeconfig.ConfigManager;

/**
 * The config that a native page is handed; its home page cache listens to it.
 */
public class NativeConfigHolder extends ConfigManager {
}
