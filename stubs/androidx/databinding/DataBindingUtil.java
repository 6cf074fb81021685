// Stand-in for androidx.databinding's DataBindingUtil (runtime not served here): binds inflated
// layouts through the app's DataBinderMapperImpl.
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapperImpl sMapper = new DataBinderMapperImpl();

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root,
                                                     int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, new View[]{root}, layoutId);
    }

    /** Binds the views that the layout put into the activity's content: several for a merge. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View[] roots = new View[content.getChildCount()];
        for (int i = 0; i < roots.length; i++) {
            roots[i] = content.getChildAt(i);
        }
        // Passes a null component, where the library passes its default component, which
        // setDefaultComponent can set.
        return (T) sMapper.getDataBinder(null, roots, layoutId);
    }
}
