/*
 * Binds home-page person cards. The isMore item becomes a see-more card, and every other item
 * shows its avatar, name and VIP state. Clicks on the row root are only registered here and are
 * delivered to the adapter's child-click listener set by the owner.
 */
package com.garberia.social.ui.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.data.bean.CloudIndexListBean;
import com.brilelin.frame.util.ImageDisplayUtil;

import java.util.List;

public class HomeCardListAdapter extends BaseQuickAdapter<CloudIndexListBean, BaseViewHolder> {

    public HomeCardListAdapter(@Nullable List<CloudIndexListBean> data) {
        super(R.layout.cloud_item_home_card_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CloudIndexListBean item) {
        helper.addOnClickListener(R.id.rl_root_view);
        // The see-more card shows the look_more string in place of a name.
        helper.setText(R.id.tv_name, item.isMore() ? mContext.getString(R.string.look_more) : item.getName());
        if (item.isMore()) {
            helper.setTextColor(R.id.tv_name, ColorUtils.getColor(R.color.gray_3));
            // The see-more card uses a fixed icon and never shows the VIP badge.
            helper.setImageResource(R.id.iv_head, R.drawable.im_home_personal_more);
            helper.setGone(R.id.iv_vip, false);
        } else {
            // An isVip of 1 shows the VIP badge and colours the name green; any other value hides
            // the badge and uses gray_3.
            helper.setGone(R.id.iv_vip, item.getIsVip() == 1 ? true : false);
            helper.setTextColor(R.id.tv_name, item.getIsVip() == 1 ? Color.parseColor("#19CD4D") : ColorUtils.getColor(R.color.gray_3));
            ImageView ivHead = helper.getView(R.id.iv_head);
            ImageDisplayUtil.display(mContext, item.getImgUrl(), ivHead, R.drawable.img_bg_default_s);
        }

    }
}
