/*
 * A picker grid for local images, laid out four to a row with cells sized from the screen width.
 * Each cell shows its image from a file path and a check mark that follows isCheck. Taps on the
 * check area and on the image go through BaseQuickAdapter's child-click callback, so the host
 * decides selection and then rebinds.
 */
package com.garberia.social.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.data.entity.ShareMomentImgBean;
import com.brilelin.frame.util.ImageDisplayUtil;

import java.io.File;
import java.util.Collection;

public class ImagePickersAdapter extends BaseQuickAdapter<ShareMomentImgBean, BaseViewHolder> {

    /**
     * The cell side is the screen width minus 25dp, split four ways. For example, at 1080px and
     * density 3 this is (1080 - 75) / 4 = 251px.
     */
    private int height = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(25)) / 4;
    private RelativeLayout.LayoutParams ivParams;

    public ImagePickersAdapter() {
        super(R.layout.cloud_adapter_image_pickers);
        ivParams = new RelativeLayout.LayoutParams(height, height);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareMomentImgBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);

        ivImg.setLayoutParams(ivParams);

        ImageView ivCheck = helper.getView(R.id.iv_check);
        if (item.isCheck()) {
            ivCheck.setBackgroundResource(R.drawable.img_share_moment_choose_press);
        } else {
            ivCheck.setBackgroundResource(R.drawable.img_share_moment_choose_normal);

        }
        // getImgPath is wrapped in a File, so it must be a local filesystem path rather than a
        // URL.
        ImageDisplayUtil.display(mContext, new File(item.getImgPath()), ivImg, R.drawable.cloud_img_bg_default);
        helper.addOnClickListener(R.id.rl_check);
        helper.addOnClickListener(R.id.iv_img);
    }

    @Override
    public void replaceData(@NonNull Collection<? extends ShareMomentImgBean> data) {
        super.replaceData(data);
    }
}
