/*
 * Manages the post editor's image grid: items with a path show that local file plus a close
 * button, and items without one show an add placeholder. The constructor's type fixes one square
 * size shared by every cell. getImgData, hasDefaultImg and getCount scan the data list to count
 * real images and detect the placeholder, and long presses go to an optional listener.
 */
package com.garberia.social.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.data.entity.ShareMomentImgBean;
import com.garberia.social.utils.StringUtil;
import com.brilelin.frame.util.ImageDisplayUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 填写动态界面图片处理
 */
public class ShareMomentImgAdapter extends BaseQuickAdapter<ShareMomentImgBean, BaseViewHolder> {
    private OnLongChickListener listener;
    private RelativeLayout.LayoutParams ivParams;

    public ShareMomentImgAdapter(int type) {
        super(R.layout.cloud_item_share_moment_img);
        if (type == 1) {
            // Three cells per row: on a 1080 px screen with 20 dp at 60 px, each cell is (1080 -
            // 60) / 3 = 340 px square; type 4 subtracts 55 dp instead.
            int width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20)) / 3;
            ivParams = new RelativeLayout.LayoutParams(width, width);
        } else if (type == 4) {
            int width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(55)) / 3;
            ivParams = new RelativeLayout.LayoutParams(width, width);
        }
    }

    public void setListener(OnLongChickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareMomentImgBean item) {
        ImageView iv = helper.getView(R.id.iv_img);
        iv.setLayoutParams(ivParams);
        ImageView ivClose = helper.getView(R.id.iv_close);
        if (!StringUtil.isEmpty(item.getImgPath())) {
            ImageDisplayUtil.display(mContext, new File(item.getImgPath()), iv, R.drawable.cloud_img_bg_default);
            ivClose.setVisibility(View.VISIBLE);
        } else {
            iv.setImageResource(R.drawable.img_share_moment_add);
            ivClose.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.iv_close);
        helper.addOnClickListener(R.id.iv_img);

        iv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    // Returning true consumes the long press so no click follows it; the position
                    // is read at press time, so it matches the row's current place.
                    listener.onLongChick(helper, helper.getLayoutPosition());
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Builds a new list holding only items with an image path, leaving the add placeholder out.
     */
    public List<ShareMomentImgBean> getImgData() {
        List<ShareMomentImgBean> list = new ArrayList<>();
        for (ShareMomentImgBean item : getData()) {
            if (!StringUtil.isEmpty(item.getImgPath()))
                list.add(item);
        }
        return list;
    }

    public boolean hasDefaultImg() {
        // Nine real images count as true even with no placeholder; otherwise the result says
        // whether any item lacks a path.
        if (getImgData().size() == 9)
            return true;
        boolean hasDefaultImg = false;
        for (ShareMomentImgBean item : getData()) {
            if (StringUtil.isEmpty(item.getImgPath())) {
                hasDefaultImg = true;
                break;
            }
        }
        return hasDefaultImg;
    }

    /**
     * Counts real images only, so the placeholder never adds to it.
     */
    public int getCount() {
        return getImgData().size();
    }

    public interface OnLongChickListener {
        void onLongChick(BaseViewHolder helper, int position);
    }
}
