/*
 * A banner holder that shows one local image file in a zoomable PhotoView for a full-screen
 * viewer. A tap on the photo closes the hosting activity.
 */
package com.garberia.social.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.garberia.social.R;
import com.garberia.social.ui.activity.LargerImageActivity;
import com.garberia.social.utils.StringUtil;
import com.brilelin.frame.util.ImageDisplayUtil;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class LargerImageAdapter implements Holder<String> {

    private PhotoView photoView;

    private View view;

    @Override
    public View createView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.cloud_activity_image, null);
        photoView = (PhotoView) view.findViewById(R.id.iv_image);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // An empty path skips loading, but the tap listener below is still installed so the viewer
        // can be closed.
        if (!StringUtil.isEmpty(data))
            ImageDisplayUtil.display(context, new File(data), photoView);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                ((LargerImageActivity) context).finish();
            }

            // PhotoView 1.2.4 has no outside-tap callback; kept for later versions.
            public void onOutsidePhotoTap() {
                ((LargerImageActivity) context).finish();
            }
        });

    }
}
