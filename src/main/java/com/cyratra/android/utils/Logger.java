/*
 * Forwards the tag and message unchanged to Log.d, with no filtering or buffering.
 */
package com.cyratra.android.utils;

import android.util.Log;

/**
 * The SDK's logger: every message goes to android.util.Log at debug level.
 */
public final class Logger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
