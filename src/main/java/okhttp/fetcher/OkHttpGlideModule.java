/*
 * Glide calls registerComponents at setup. Replacing the GlideUrl-to-InputStream loader makes
 * OkHttpUrlLoader's factory build every such loader, so its one OkHttpClient serves all these
 * requests. applyOptions leaves the builder's defaults unchanged.
 */
package okhttp.fetcher;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Glide module, declared in the manifest, that makes every GlideUrl load go through OkHttpFetcher.
 */
public final class OkHttpGlideModule implements GlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // No options of its own.
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
