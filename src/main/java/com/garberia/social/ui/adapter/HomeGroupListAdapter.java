/*
 * Binds home-page group cards, marking VIP groups with a badge and a blue name, and turns the
 * isMore item into a more-arrow cell. Both the row root and the add button report clicks through
 * the adapter's child-click listener.
 */
package com.garberia.social.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.data.bean.CloudIndexListBean;
import com.brilelin.frame.util.ImageDisplayUtil;

import java.util.List;

public class HomeGroupListAdapter extends BaseQuickAdapter<CloudIndexListBean, BaseViewHolder> {

    public HomeGroupListAdapter(@Nullable List<CloudIndexListBean> data) {
        super(R.layout.cloud_item_home_group_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CloudIndexListBean item) {
        helper.addOnClickListener(R.id.rl_root_view);
        helper.addOnClickListener(R.id.tv_add);
        helper.setText(R.id.tv_name, item.getName());
        // setGone shows the view when passed true, so the badge appears only when isVip is 1.
        helper.setGone(R.id.iv_vip, item.getIsVip() == 1 );
        ImageView ivHead = helper.getView(R.id.iv_head);
        ImageDisplayUtil.display(mContext, item.getImgUrl(), ivHead, R.drawable.cloud_img_bg_default);
        helper.setTextColor(R.id.tv_name,item.getIsVip() == 1 ?ColorUtils.getColor(R.color.blue):ColorUtils.getColor(R.color.gray_3));

        // The two calls are complementary: a normal item shows cv_group and hides iv_more, and the
        // isMore item does the reverse. Name and image are still bound for the isMore item.
        helper.setGone(R.id.cv_group, !item.isMore()  );
        helper.setGone(R.id.iv_more, item.isMore()  );


    }
}
