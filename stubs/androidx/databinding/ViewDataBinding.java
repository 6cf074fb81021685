// Stand-in for androidx.databinding's ViewDataBinding (the runtime is not served here), written
// from what the generated bindings call: it maps inflated views to binding slots, binds included
// layouts, passes a contained binding's changes to its container and runs pending bindings on the
// main looper once the lifecycle owner, if one is set, has started.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {
    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final Runnable mRebindRunnable = this::rebind;
    private final LifecycleEventObserver mStartObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) {
            requestRebind();
        }
    };
    private ViewDataBinding mContainingBinding;
    private int mLocalFieldId;
    private int mContainedCount;
    private LifecycleOwner mLifecycleOwner;

    public static class IncludedLayouts {
        private final String[][] layouts;
        private final int[][] indexes;
        private final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /**
     * Ignores all three arguments, unlike the library's constructor, which keeps the root and the
     * component and allocates one observer slot per local field.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    }

    /**
     * Fills one slot per view: a root tagged "layout/<name>_<n>" goes to slot n, a view whose id is
     * in viewsWithIds to its slot, and an included layout's root to its binding's slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        int index = -1;
        Object tag = view.getTag();
        if (isRoot && tag instanceof String && ((String) tag).startsWith(LAYOUT_TAG_PREFIX)) {
            String layoutTag = (String) tag;
            index = Integer.parseInt(layoutTag.substring(layoutTag.lastIndexOf('_') + 1));
        } else if (viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] includedLayouts = includes != null && index >= 0 ? includes.layouts[index] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int included = includedIndex(includedLayouts, child.getTag());
            if (included >= 0) {
                bindings[includes.indexes[index][included]] =
                    DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][included]);
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static int includedIndex(String[] includedLayouts, Object tag) {
        if (includedLayouts != null) {
            for (int i = 0; i < includedLayouts.length; i++) {
                if ((LAYOUT_TAG_PREFIX + includedLayouts[i] + "_0").equals(tag)) {
                    return i;
                }
            }
        }
        return -1;
    }

    protected void setContainedBinding(ViewDataBinding binding) {
        binding.mContainingBinding = this;
        binding.mLocalFieldId = mContainedCount++;
    }

    /**
     * Leaves the views untouched, whereas the library tags each root with its binding so that
     * DataBindingUtil.getBinding can find it.
     */
    protected void setRootTag(View[] roots) {
        // Roots are not tagged: nothing here looks a binding up from its views.
    }

    /**
     * A contained binding tells its container (field id 0: all fields) and runs within its rebind.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            if (mContainingBinding.onFieldChange(mLocalFieldId, this, 0)) {
                mContainingBinding.requestRebind();
            }
            return;
        }
        // At most one rebind waits on the main looper.
        sMainHandler.removeCallbacks(mRebindRunnable);
        sMainHandler.post(mRebindRunnable);
    }

    private void rebind() {
        // Until the owner starts; its ON_START requests the rebind again.
        if (mLifecycleOwner != null
            && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        executeBindingsOn(this);
    }

    protected static void executeBindingsOn(ViewDataBinding binding) {
        if (binding.hasPendingBindings()) {
            binding.executeBindings();
        }
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mStartObserver);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(mStartObserver);
        }
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();
}
