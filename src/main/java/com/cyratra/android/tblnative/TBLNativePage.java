/*
 * Base of the native pages. The constructor stores six collaborators in protected final fields
 * that subclasses read, and each subclass decides in clear() what it releases. The fields are set
 * once and never replaced. Null arguments are stored as given, because the constructor checks
 * nothing.
 */
package com.cyratra.android.tblnative;

import com.cyratra.android.TBLPublisherInfo;
import com.cyratra.android.global_components.advertisingid.TBLAdvertisingIdInfo;
import com.cyratra.android.global_components.monitor.ComponentMonitor;
import com.cyratra.android.global_components.network.TBLNetworkManager;

import dependency.NativePageDependency;
import nativeconfig.NativeConfigHolder;

/**
 * A native page with the components that it is created with; clear() releases what it holds.
 */
public abstract class TBLNativePage {
    protected final TBLNetworkManager networkManager;
    protected final NativePageDependency nativePageDependency;
    protected final ComponentMonitor componentMonitor;
    protected final TBLPublisherInfo publisherInfo;
    protected final TBLAdvertisingIdInfo advertisingIdInfo;
    protected final NativeConfigHolder nativeConfigHolder;

    public TBLNativePage(TBLNetworkManager networkManager, NativePageDependency nativePageDependency,
                         ComponentMonitor componentMonitor, TBLPublisherInfo publisherInfo,
                         TBLAdvertisingIdInfo advertisingIdInfo, NativeConfigHolder nativeConfigHolder) {
        this.networkManager = networkManager;
        this.nativePageDependency = nativePageDependency;
        this.componentMonitor = componentMonitor;
        this.publisherInfo = publisherInfo;
        this.advertisingIdInfo = advertisingIdInfo;
        this.nativeConfigHolder = nativeConfigHolder;
    }

    /**
     * MainActivity calls this from onDestroy, and the home page test calls it twice in a row, so
     * an implementation must accept repeated calls without failing.
     */
    public abstract void clear();
}
