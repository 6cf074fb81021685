/*
 * Picks the binding class for a layout id: the medium template and the native ad layout each get
 * their own binding over the given roots. Any other layout id gives null, which DataBindingUtil
 * then returns unchecked.
 */
package androidx.databinding;

import android.view.View;

import com.launcher.plauncher.R;

import databinding.nativead.MediumTemplateBinding;
import databinding.nativead.NativeAdLayoutBinding;

/**
 * Maps each of the app's bound layouts to its binding, as the data-binding compiler would.
 */
public class DataBinderMapperImpl {
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
        if (layoutId == R.layout.medium_template) {
            return new MediumTemplateBinding(bindingComponent, roots);
        }
        if (layoutId == R.layout.gnt_medium_template_view) {
            return new NativeAdLayoutBinding(bindingComponent, roots);
        }
        return null;
    }
}
