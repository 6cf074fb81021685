/*
 * Has no fields or methods; a native page only keeps the instance.
 */
package com.cyratra.android.global_components.network;

public class TBLNetworkManager {
}
