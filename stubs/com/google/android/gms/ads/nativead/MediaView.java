// Stand-in for the ad SDK's MediaView (the SDK is not rebuilt): a plain container that inflates
// from XML and shows its children.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
