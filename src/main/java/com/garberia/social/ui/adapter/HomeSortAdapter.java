/*
 * A grid adapter for home navigation entries. Each cell gets a square icon sized from the screen
 * width and a title. A tap forwards the entry's sign id, mark id and detail URL to
 * SignMarkJumpHelper.
 */
package com.garberia.social.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.base.BaseQuickCustomAdapter;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.data.bean.CloudIndexListBean;
import com.brilelin.frame.util.ImageDisplayUtil;

import java.util.List;

/**
 * 首頁模塊導航Adapter
 */

public class HomeSortAdapter extends BaseQuickCustomAdapter<CloudIndexListBean, BaseViewHolder> {

    /**
     * One fifth of the screen width after 20dp of total side space. For example, at 1080px and
     * density 3 this is (1080 - 60) / 5 = 204.
     */
    private int widthPx = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20)) / 5;
    private int heightPx;
    private LinearLayout.LayoutParams ivParams;

    public HomeSortAdapter(@Nullable List<CloudIndexListBean> data) {
        super(R.layout.cloud_item_home_goods_sort, data);
        // 15dp of padding comes off each side, so in the example 204 - 90 = 114px gives a 114×114
        // icon.
        widthPx = widthPx - ConvertUtils.dp2px(15) * 2;
        heightPx = widthPx;
        // A single LayoutParams instance is shared by every icon this adapter binds.
        ivParams = new LinearLayout.LayoutParams(heightPx, heightPx);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CloudIndexListBean item) {
        ImageView ivSort = helper.getView(R.id.iv_iocn_nearby);
        ivSort.setLayoutParams(ivParams);
        ImageDisplayUtil.display(mContext, item.getImgUrl(), ivSort, R.drawable.img_bg_default_s);
        helper.setText(R.id.tv_icon_nearby, item.getTitle());
        View rootView = helper.getView(R.id.ll_item_nearby);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignMarkJumpHelper.goSignMark(item.getSignId(), item.getMarkId(), item.getDetailUrl());
            }
        });

    }

}
