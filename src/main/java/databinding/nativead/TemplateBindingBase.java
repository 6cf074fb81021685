/*
 * Abstract base for the medium template binding that exposes its image view and included
 * NativeAdViewBinding; the 1 passed to ViewDataBinding reserves one local field, which the
 * subclass uses to observe templateView.
 */
package databinding.nativead;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TemplateBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NativeAdViewBinding templateView;

  protected TemplateBindingBase(Object _bindingComponent, View _root, ImageView imageView,
        NativeAdViewBinding templateView) {
    super(_bindingComponent, _root, 1);
    this.imageView = imageView;
    this.templateView = templateView;
  }
}
