/*
 * Shows one full-width image per row of an activity's details, downloading each image as a bitmap
 * and sizing its ImageView to the bitmap's aspect ratio before showing it. Each view is tagged
 * with its item, so a download that finishes after the row was reused for another item is ignored.
 * Clicks on the image are reported through the adapter's child-click mechanism.
 */
package com.garberia.social.ui.adapter;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.data.entity.ActivityDetailsBean;
import com.brilelin.frame.callback.ImageDisplayCallback;
import com.brilelin.frame.util.ImageDisplayUtil;

import java.util.List;

/**
 * 活动详情 图片适配器
 */
public class ActivityDetailsImgAdapter extends BaseQuickAdapter<ActivityDetailsBean.DataBean.ImgsBean, BaseViewHolder> {

    public ActivityDetailsImgAdapter(@Nullable List<ActivityDetailsBean.DataBean.ImgsBean> data) {
        super(R.layout.cloud_adapter_activity_details_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityDetailsBean.DataBean.ImgsBean item) {

        ImageView ivImg = helper.getView(R.id.iv_img);

        // Registers the image for child-click callbacks; the tag set below lets the listener find
        // the bound item.
        helper.addOnClickListener(R.id.iv_img);

        // The tag records which item this row shows now, and the async callback compares against
        // it.
        ivImg.setTag(R.id.iv_img, item);

        ImageDisplayUtil.downloadImgBitmap(mContext, item.getImgUrl(), new ImageDisplayCallback() {
            @Override
            public void onSuccess(Bitmap resource) {

                // Identity check: if the row was rebound to a different item before the download
                // finished, this bitmap belongs elsewhere and is dropped.
                if (ivImg.getTag(R.id.iv_img) != item) {
                    return;
                }

                int height = resource.getHeight();
                int width = resource.getWidth();

                // Keeps the aspect ratio at full screen width, multiplying before dividing to keep
                // integer precision; for example, a 1080-pixel screen and a 600x400 bitmap give
                // 1080*400/600 = 720.
                int newHeight = ScreenUtils.getScreenWidth() * height / width;

                ViewGroup.LayoutParams params = ivImg.getLayoutParams();
                params.height = newHeight;
                params.width = ScreenUtils.getScreenWidth();
                ivImg.setLayoutParams(params);

                ivImg.setImageBitmap(resource);

            }
        });
    }
}
