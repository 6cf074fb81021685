/*
 * Data binding for the native-ad layout, whose root is a NativeAdView. mapBindings fills fifteen
 * slots: slot 0 is the root, and the ids in sViewsWithIds map the fourteen child views to slots 1
 * to 14. The layout binds no variables and observes no fields, so its single dirty flag only
 * records a pending invalidation, which executeBindings clears.
 */
package databinding.nativead;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.launcher.plauncher.R;

public final class NativeAdLayoutBinding extends NativeAdViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each put pairs a view id with the bindings slot its view lands in, and the constructor reads
    // the same indexes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.background, 1);
    sViewsWithIds.put(R.id.media_view, 2);
    sViewsWithIds.put(R.id.middle, 3);
    sViewsWithIds.put(R.id.icon, 4);
    sViewsWithIds.put(R.id.content, 5);
    sViewsWithIds.put(R.id.headline, 6);
    sViewsWithIds.put(R.id.primary, 7);
    sViewsWithIds.put(R.id.row_two, 8);
    sViewsWithIds.put(R.id.ad_notification_view, 9);
    sViewsWithIds.put(R.id.rating_bar, 10);
    sViewsWithIds.put(R.id.secondary, 11);
    sViewsWithIds.put(R.id.body, 12);
    sViewsWithIds.put(R.id.cta_layout, 13);
    sViewsWithIds.put(R.id.cta, 14);
  }

  /**
   * All bits stay set until the constructor's invalidateAll sets it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public NativeAdLayoutBinding(@Nullable DataBindingComponent bindingComponent,
        @NonNull View[] root) {
    // The count of 15 covers slot 0 plus the fourteen indexes in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private NativeAdLayoutBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    // Slot 0 holds the root, which must be a NativeAdView; a view of another type in any cast slot
    // throws ClassCastException here.
    super(bindingComponent, root[0], (NativeAdView) bindings[0]);
    // The mapped views are checked against their expected types.
    TextView adNotificationView = (TextView) bindings[9];
    ConstraintLayout background = (ConstraintLayout) bindings[1];
    TextView body = (TextView) bindings[12];
    ConstraintLayout content = (ConstraintLayout) bindings[5];
    TextView cta = (TextView) bindings[14];
    CardView ctaLayout = (CardView) bindings[13];
    LinearLayout headline = (LinearLayout) bindings[6];
    ImageView icon = (ImageView) bindings[4];
    MediaView mediaView = (MediaView) bindings[2];
    ConstraintLayout middle = (ConstraintLayout) bindings[3];
    TextView primary = (TextView) bindings[7];
    RatingBar ratingBar = (RatingBar) bindings[10];
    LinearLayout rowTwo = (LinearLayout) bindings[8];
    TextView secondary = (TextView) bindings[11];
    // Clears the tag on the root NativeAdView before setRootTag stores this binding on the root
    // views.
    this.adView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any variable id while storing nothing.
    return true;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base passes 0 local fields, so nothing is observed and no change marks this binding
    // dirty.
    return false;
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There are no expressions to apply, so a rebind only resets the flag.
        mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
