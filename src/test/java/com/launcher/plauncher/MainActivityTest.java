/*
 * Robolectric tests that the activity's binding maps the inflated medium template. The image view
 * is content's first child, and the included native ad layout is bound as a NativeAdLayoutBinding
 * whose adView sits inside the second child. A change in the included binding must schedule a
 * rebind, and running it must leave both bindings clean.
 */
package com.launcher.plauncher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import databinding.nativead.MediumTemplateBinding;
import databinding.nativead.NativeAdLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsTheBoundTemplate() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling the main looper runs any rebind posted during setup, so no bindings are pending
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        MediumTemplateBinding binding = controller.get().binding;
        ViewGroup content = controller.get().findViewById(android.R.id.content);

        assertSame(content.getChildAt(0), binding.imageView);
        assertTrue(binding.templateView instanceof NativeAdLayoutBinding);
        assertSame(((ViewGroup) content.getChildAt(1)).getChildAt(0), binding.templateView.adView);
        assertFalse(binding.hasPendingBindings());

        // Runs the activity through to destroy, so that onDestroy clears the home page.
        controller.pause().stop().destroy();
    }

    @Test
    public void includedTemplateChangeRebindsTheTemplate() {
        MediumTemplateBinding binding = Robolectric.buildActivity(MainActivity.class).setup().get().binding;
        shadowOf(Looper.getMainLooper()).idle();

        binding.templateView.invalidateAll();
        // The included binding reports its change to its container, so the outer binding is
        // pending too until the looper runs.
        assertTrue(binding.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(binding.templateView.hasPendingBindings());
        assertFalse(binding.hasPendingBindings());
    }
}
