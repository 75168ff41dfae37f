/*
 * Shows public group rows with icon, name, member count and introduction, reporting taps on the
 * row and on the add button through the adapter's item-child click listener.
 */
package com.garberia.social.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.data.entity.PublicGroupEntity;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.widget.CircleImageView;

/**
 * 相关公共群 adapter
 */
public class PublicGroupAdapter extends BaseQuickAdapter<PublicGroupEntity.DataBean.ListBean, BaseViewHolder> {

    public PublicGroupAdapter() {
        super(R.layout.cloud_item_conversation_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicGroupEntity.DataBean.ListBean item) {
        helper.addOnClickListener(R.id.ll_rootview);
        helper.addOnClickListener(R.id.tv_add);

        CircleImageView imAvatar = (CircleImageView) helper.getView(R.id.im_avatar);
        TextView tvGroupName = (TextView) helper.getView(R.id.tv_name);
        TextView tvGroupNum = (TextView) helper.getView(R.id.tv_groupNum);
        TextView tv_desc = (TextView) helper.getView(R.id.tv_desc);

        ImageDisplayUtil.display(mContext, item.getGroupIcon(), imAvatar, R.drawable.img_bg_default_s);
        // String.valueOf turns a null name or introduction into the text "null" instead of
        // throwing, and converts the member count to text.
        tvGroupName.setText(String.valueOf(item.getGroupName()));
        tvGroupNum.setText(String.valueOf(item.getNum()));
        tv_desc.setText(String.valueOf(item.getGroupIntro()));

    }
}
