/*
 * Shows the image named by the "url" extra full screen in a zoomable PhotoView, with a placeholder
 * drawable while it loads, and closes on a single tap.
 */
package com.garberia.social.ui.activity;

import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.brilelin.frame.util.ImageDisplayUtil;

import uk.co.senab.photoview.PhotoView;

/**
 * Full-screen chat image: extra "url" is a local path or web URL; zoomable, a tap closes it.
 */
public class PhotoImageViewActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_photo_image_view;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void init() {
        PhotoView photoView = findViewById(R.id.photoView);
        ImageDisplayUtil.display(mContext, getIntent().getStringExtra("url"), photoView, R.drawable.cloud_img_bg_default);
        // PhotoView handles pinch zoom itself; this listener only reacts to taps on the image.
        photoView.setOnViewTapListener((view, x, y) -> finish());
    }
}
