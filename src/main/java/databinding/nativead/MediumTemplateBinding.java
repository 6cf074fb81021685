/*
 * Data binding for the medium native-ad template: an image view, a card view and the included
 * gnt_medium_template_view layout, bound as a NativeAdViewBinding. Dirty flags record a change of
 * the included binding (0x1) and a full invalidation (0x2). invalidateAll and hasPendingBindings
 * also reach into the included binding, and executeBindings clears the flags and runs its
 * bindings. No variables are bound.
 */
package databinding.nativead;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.launcher.plauncher.R;

public final class MediumTemplateBinding extends TemplateBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);

  static {
    // The layout is included inside the view at binding index 1, the card view, and its binding
    // goes into slot 2 of the three mapped bindings.
    sIncludes.setIncludes(1, new String[]{"gnt_medium_template_view"}, new int[]{2},
        new int[]{R.layout.gnt_medium_template_view});
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll then sets it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public MediumTemplateBinding(@Nullable DataBindingComponent bindingComponent,
                               @NonNull View[] root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null));
  }

  private MediumTemplateBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    super(bindingComponent, root[0], (ImageView) bindings[0], (NativeAdViewBinding) bindings[2]);
    this.imageView.setTag(null);
    ((CardView) bindings[1]).setTag(null);
    // Registers the included binding as local field 0, which onFieldChange handles.
    setContainedBinding(this.templateView);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    this.templateView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (this.templateView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id by returning true, without storing anything.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.templateView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeTemplateView((NativeAdViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTemplateView(NativeAdViewBinding TemplateView, int fieldId) {
    // Field id 0 stands for a change of all fields.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the included binding's pending bindings as part of this binding's pass.
    ViewDataBinding.executeBindingsOn(this.templateView);
  }
  /* flag mapping
      flag 0 (0x1L): templateView
      flag 1 (0x2L): null
    flag mapping end*/
}
