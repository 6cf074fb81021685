/*
 * onCreate inflates the medium template through DataBindingUtil and keeps the binding in a
 * package-visible field that the tests read. It then builds the home page from fresh collaborators
 * and a new config holder. onDestroy clears the page before calling super, so the page lets go of
 * its units while the activity is still alive.
 */
package com.launcher.plauncher;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.cyratra.android.TBLPublisherInfo;
import com.cyratra.android.global_components.advertisingid.TBLAdvertisingIdInfo;
import com.cyratra.android.global_components.monitor.ComponentMonitor;
import com.cyratra.android.global_components.network.TBLNetworkManager;
import com.cyratra.android.homepage.HomePageNativePage;

import databinding.nativead.MediumTemplateBinding;
import dependency.NativePageDependency;
import nativeconfig.NativeConfigHolder;

/**
 * Shows the medium native ad template and holds the home page until it is destroyed.
 */
public final class MainActivity extends Activity {
    MediumTemplateBinding binding;
    private HomePageNativePage homePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.medium_template);
        // Every activity builds its own collaborators, so two activities never share a page or its
        // config holder.
        homePage = new HomePageNativePage(new TBLNetworkManager(), new NativePageDependency(),
            new ComponentMonitor(), new TBLAdvertisingIdInfo(), new TBLPublisherInfo(), new NativeConfigHolder());
    }

    @Override
    protected void onDestroy() {
        homePage.clear();
        super.onDestroy();
    }
}
