package com.brilelin.frame;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.brilelin.frame.constants.LibAppConfig;

/**
 * Glide 配置（由此生成 GlideApp）：磁盘缓存放在 LibAppConfig.GLIDE_PATH/GLIDE_NAME，最大 GLIDE_SIZE
 */
@GlideModule
public class LibAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        builder.setDiskCache(new DiskLruCacheFactory(LibAppConfig.GLIDE_PATH, LibAppConfig.GLIDE_NAME, LibAppConfig.GLIDE_SIZE));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
