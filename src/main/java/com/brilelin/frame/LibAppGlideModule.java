/*
 * Configures Glide through an annotated app module, so the generated GlideApp API picks up these
 * options when Glide starts; applyOptions replaces the default disk cache.
 */
package com.brilelin.frame;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.brilelin.frame.constants.LibAppConfig;

/**
 * Glide setup (generates GlideApp): disk cache in LibAppConfig.GLIDE_PATH/GLIDE_NAME, at most
 * GLIDE_SIZE
 */
@GlideModule
public class LibAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // The cache lives in the LibAppConfig directory and file name, and LRU eviction keeps it
        // under GLIDE_SIZE.
        builder.setDiskCache(new DiskLruCacheFactory(LibAppConfig.GLIDE_PATH, LibAppConfig.GLIDE_NAME, LibAppConfig.GLIDE_SIZE));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from reading modules declared in AndroidManifest, so only
        // this annotated module applies.
        return false;
    }
}
