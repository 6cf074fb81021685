// Stand-in for the ad SDK's NativeAdView (the SDK is not rebuilt): a plain container that
// inflates from XML and shows its children.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
