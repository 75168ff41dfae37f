/*
 * Supplies each page of a ConvenientBanner with a zoomable PhotoView. createView inflates the page
 * and keeps its PhotoView in a field, and UpdateUI then loads the given image URL into that same
 * view, so createView must run first. A tap on the photo finishes DownLoadBannerActivity.
 */
package com.garberia.social.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.ActivityUtils;
import com.garberia.social.R;
import com.garberia.social.ui.activity.DownLoadBannerActivity;
import com.brilelin.frame.util.ImageDisplayUtil;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class DownLoadBannerAdapter implements Holder<String> {

  /**
   * Set by createView and read by UpdateUI, so each holder binds only the one page view it
   * created.
   */
  private PhotoView img;

  @Override
  public View createView(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.cloud_adapter_download_banner, null);
    img = view.findViewById(R.id.iv_img);
    img.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
      @Override
      public void onPhotoTap(View view, float x, float y) {
        // Passing true asks ActivityUtils to play the exit animation while closing
        // DownLoadBannerActivity.
        ActivityUtils.finishActivity(DownLoadBannerActivity.class, true);
      }

      // PhotoView 1.2.4 has no outside-tap callback; kept for later versions.
      public void onOutsidePhotoTap() {
        ActivityUtils.finishActivity(DownLoadBannerActivity.class, true);
      }
    });
    return view;
  }

  @Override
  public void UpdateUI(Context context, int position, String data) {
    ImageDisplayUtil.display(context, data, img, R.drawable.cloud_bg_default);

  }
}
