/*
 * Callback for image loading: subclasses must accept the loaded bitmap, and the start, stop, size
 * and failure notifications are optional no-ops.
 */
package com.brilelin.frame.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public abstract class ImageDisplayCallback {
    public  void onStart(){};

    public  void onStop(){};

    /**
     * @param height 大小
     * @param width  大小
     */
    public  void onSuccess(int height,int width){}

    public  abstract void  onSuccess(Bitmap bitmap);

    public  void onLoadFailed(final Drawable errorDrawable){}
}
