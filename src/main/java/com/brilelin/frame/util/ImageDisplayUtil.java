/*
 * Loads images into ImageView instances through the app's generated Glide entry point. Most String
 * overloads check the string with a URL regex: a match is loaded as a URL, and anything else is
 * wrapped in a File and passed to the matching File overload. Every view load caches only the
 * decoded resource on disk. Bitmap downloads report back through a callback, and clearing the disk
 * cache runs on a worker thread.
 */
package com.brilelin.frame.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brilelin.frame.GlideApp;
import com.brilelin.frame.callback.ImageDisplayCallback;

import java.io.File;

public class ImageDisplayUtil {


    /***
     * 展示一张网络图片
     * @param mContext
     * @param url
     * @param img
     */
    public static void display(Context mContext, String url, final ImageView img) {
        // A string that fails the URL check, such as "/sdcard/a.jpg", is not rejected but is
        // treated below as a file path.
        if (RegexUtils.isURL(url)) {
            GlideApp.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(img);
        }else{
            // The File overload skips the load when the view is null.
            display(mContext,new File(url),img);
        }
    }

    /***
     * 展示一张网络图片
     * @param mContext
     * @param url
     * @param img
     * @param pRsource
     */
    public static void display(Context mContext, String url, final ImageView img, int pRsource) {
        // An empty or null url, or a null view, returns without starting a load, so the view keeps
        // what it already shows.
        if (StringUtils.isEmpty(url)||img==null) {
            return;
        }
        if (RegexUtils.isURL(url)) {
            // pRsource is only a placeholder while the image loads; a failed load gets no error
            // drawable.
            GlideApp.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(pRsource).into(img);
        }else{
            // The File overload reached here uses pRsource as both placeholder and error image, so
            // local paths and URLs behave differently in this method.
            display(mContext,new File(url),img,pRsource);
        }
    }

    /***
     * 展示一张网络图片
     * @param mContext
     * @param url
     * @param img
     * @param pRsource
     */
    public static void displayError(Context mContext, String url, final ImageView img, int pRsource) {
        if (StringUtils.isEmpty(url)||img==null) {
            return;
        }
        if (RegexUtils.isURL(url)) {
            // pRsource appears only when the load fails; nothing is shown while it loads.
            GlideApp.with(mContext).load(url).error(pRsource).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(img);
        }else{
            displayError(mContext,new File(url),img,pRsource);
        }

    }

    /***
     * 展示一张网络图片
     * @param mContext
     * @param url
     * @param img
     * @param pRsource
     */
    public static void display(Context mContext, String url, final ImageView img, int pRsource, int width, int height) {
        if (StringUtils.isEmpty(url)||img==null) {
            return;
        }
        // The string goes to Glide as is, with no URL check or File wrapping; override decodes at
        // width by height pixels, for example 200 by 200, instead of the view's measured size.
        GlideApp.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(pRsource).override(width, height).into(img);
    }

    /***
     * 展示一张网络图片
     * @param mContext
     * @param url
     * @param img
     * @param width
     * @param height
     */
    public static void display(Context mContext, String url, final ImageView img, int width, int height) {
        if (StringUtils.isEmpty(url)||img==null) {
            return;
        }
        GlideApp.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(width, height).into(img);
    }

    /**
     * 展示一张本地图片
     * @param mContext
     * @param file
     * @param img
     * @param width
     * @param height
     */
    public static void display(Context mContext, File file, ImageView img, int width, int height) {
        if (file==null||img==null) {
            return;
        }
        GlideApp.with(mContext).load(file).diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(width, height).into(img);
    }

    /**
     * 展示一张本地图片
     * @param mContext
     * @param file
     * @param img
     */
    public static void display(Context mContext, File file, ImageView img) {
        if (file==null||img==null) {
            return;
        }
        GlideApp.with(mContext).load(file).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(img);
    }

    /**
     * 展示一张本地图片
     * @param mContext
     * @param file
     * @param img
     */
    public static void display(Context mContext, File file, ImageView img, int pRsource) {
        if (file==null||img==null) {
            return;
        }
        // pRsource is used twice: it shows while loading and stays if the file cannot be loaded.
        GlideApp.with(mContext).load(file).error(pRsource).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(pRsource).into(img);
    }

    /**
     * 展示一张本地图片
     * @param mContext
     * @param file
     * @param img
     */
    public static void displayError(Context mContext, File file, ImageView img, int pRsource) {
        if (file==null||img==null) {
            return;
        }
        GlideApp.with(mContext).load(file).error(pRsource).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(img);
    }

    /**
     * 下载图片并返回
     * @param mContext
     * @param imgUrl
     * @param callback
     */
    public static void downloadImgBitmap(Context mContext, String imgUrl, ImageDisplayCallback callback) {
        // asBitmap makes Glide hand the target a Bitmap instead of a Drawable; no cache strategy
        // is set, so Glide's default applies.
        GlideApp.with(mContext).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // A null callback is allowed, and the loaded bitmap is then dropped.
                if (callback != null) {
                    callback.onSuccess(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // No error resource is set on this request, so the forwarded drawable may be null.
                if (callback != null) {
                    callback.onLoadFailed(errorDrawable);
                }
            }
        });
    }

    /**
     * 清除缓存
     *
     * @param mContext
     */
    public static void clearDiskCache(final Context mContext) {
        // Glide's disk cache must be cleared off the main thread, so the work is queued on a
        // single-thread pool and repeated calls run one after another.
        ThreadUtils.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                GlideApp.get(mContext).clearDiskCache();
                // The toast is shown only after the clear call returns.
                ToastUtil.showShort(com.brilelin.frame.R.string.lib_clear_disk_cache);
            }
        });
    }
}
