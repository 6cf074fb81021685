/*
 * Abstract base for the native-ad layout binding that exposes the root NativeAdView as adView and
 * observes no local fields, as the 0 passed to ViewDataBinding sets.
 */
package databinding.nativead;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeAdViewBinding extends ViewDataBinding {
  @NonNull
  public final NativeAdView adView;

  protected NativeAdViewBinding(Object _bindingComponent, View _root, NativeAdView adView) {
    super(_bindingComponent, _root, 0);
    this.adView = adView;
  }
}
