/*
 * Fills new-friend rows with name, job, company, avatar, a VIP badge and a follow button styled by
 * follow state; taps on the button and the avatar reach the adapter's item-child click listener.
 */
package com.garberia.social.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.base.BaseQuickCustomAdapter;
import com.garberia.social.data.entity.NewFriendsEntity;
import com.brilelin.frame.util.ImageDisplayUtil;

/**
 * 新朋友
 */

public class NewFriendsAdapter extends BaseQuickCustomAdapter<NewFriendsEntity.DataBean.ListBean, BaseViewHolder> {

    public NewFriendsAdapter() {
        super(R.layout.cloud_adapter_new_friends);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewFriendsEntity.DataBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_job, item.getJob());
        helper.setText(R.id.tv_company, item.getCompany());
        ImageDisplayUtil.display(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar), R.drawable.icon_im_head);

        // setGone(id, true) shows the badge and false hides it, so only isVip exactly 1 shows it;
        // both branches run because rows are recycled.
        if (item.getIsVip() == 1) {
            helper.setGone(R.id.iv_vip, true);
        } else {
            helper.setGone(R.id.iv_vip, false);
        }
        helper.addOnClickListener(R.id.tv_follow);
        helper.addOnClickListener(R.id.iv_avatar);

        TextView tvFollow = (TextView) helper.getView(R.id.tv_follow);
        // 关注状态 1:已关注
        if (1 == item.getState()) {
            // State 1 shows the followed text in gray with no background; any other state shows
            // the follow text in blue with a rounded blue border.
            tvFollow.setText(R.string.str_follow_yi);
            tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray_9));
            tvFollow.setBackground(null);
        } else {
            tvFollow.setText(R.string.str_follow);
            tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
            tvFollow.setBackgroundResource(R.drawable.shape_rounded_corners_border_blue);
            // Padding is zeroed after the border is applied, because setting a background resource
            // can also apply the drawable's own padding.
            tvFollow.setPadding(0, 0, 0, 0);
        }
    }
}
