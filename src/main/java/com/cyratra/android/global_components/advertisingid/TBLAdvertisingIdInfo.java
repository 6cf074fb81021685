/*
 * Has no fields or methods; a native page only keeps the instance.
 */
package com.cyratra.android.global_components.advertisingid;

public class TBLAdvertisingIdInfo {
}
