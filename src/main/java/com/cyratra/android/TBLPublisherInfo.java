/*
 * Holds no state or behaviour; a native page just stores the instance.
 */
package com.cyratra.android;

public class TBLPublisherInfo {
}
