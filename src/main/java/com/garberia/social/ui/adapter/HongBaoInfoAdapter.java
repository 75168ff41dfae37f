/*
 * A list adapter for the recipients of a red packet, showing each one's avatar, nickname, date and
 * amount.
 */
package com.garberia.social.ui.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.data.entity.HongBaoDetail;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.widget.CircleImageView;

/**
 * 红包详情 adapter
 */
public class HongBaoInfoAdapter extends BaseQuickAdapter<HongBaoDetail.DataBean.AcceptDataBean, BaseViewHolder> {


    public HongBaoInfoAdapter() {
        super(R.layout.cloud_item_hong_bao_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, HongBaoDetail.DataBean.AcceptDataBean item) {
        CircleImageView imgHead = helper.getView(R.id.iv_head);
        ImageDisplayUtil.display(mContext, item.getAvatar(), imgHead, R.drawable.icon_im_head);
        helper.setText(R.id.tv_name, item.getNickname()).setText(R.id.tv_time, item.getDate());
        // An amount such as "5" is shown as "5元". An empty or null amount sets blank text
        // explicitly, so a recycled row never keeps the previous recipient's value.
        if (!StringUtils.isEmpty(item.getMoney())) {
            String s = item.getMoney() + "元";
            helper.setText(R.id.tv_money, s);
        } else {
            helper.setText(R.id.tv_money, "");
        }

    }
}
