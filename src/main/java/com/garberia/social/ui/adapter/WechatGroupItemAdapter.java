/*
 * Binds group or contact entries into rows with a check icon, an avatar, a name, a description and
 * an add button. VIP entries show a VIP badge and a blue name; all others hide the badge and use a
 * gray name. The add button's label is chosen from the type passed to the constructor. Taps on the
 * check icon and the add button are registered as child clicks.
 */
package com.garberia.social.ui.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.data.entity.WechatQqGroupBean;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.widget.CircleImageView;

public class WechatGroupItemAdapter extends BaseQuickAdapter<WechatQqGroupBean, BaseViewHolder> {
    /**
     * The initial 2 is always replaced by the constructor argument.
     */
    private int type = 2;

    public WechatGroupItemAdapter(int type) {
        super(R.layout.cloud_item_wechat_group);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, WechatQqGroupBean item) {
        helper.addOnClickListener(R.id.iv_check);
        helper.addOnClickListener(R.id.tv_add);
        // Only 1 marks an entry as checked; each bind sets one of the two icons, because row views
        // are reused.
        if (1 == item.getIsCheck()) {
            helper.setImageResource(R.id.iv_check, R.drawable.icon_checked_pressed_cloud);
        } else {
            helper.setImageResource(R.id.iv_check, R.drawable.icon_checked_normal_cloud);
        }
        CircleImageView view = helper.getView(R.id.iv_avatar);
        TextView tvName = helper.getView(R.id.tv_name);
        if (1 == item.getIsVip()) {
            helper.setVisible(R.id.iv_vip, true);
            tvName.setTextColor(ColorUtils.getColor(R.color.blue));
        } else {
            // In this BaseViewHolder, setGone with false sets the badge to GONE so it takes no
            // space; the VIP branch has to set VISIBLE again because the view may come from a
            // recycled non-VIP row.
            helper.setGone(R.id.iv_vip, false);
            tvName.setTextColor(ColorUtils.getColor(R.color.text_color_gray_3));
        }

        ImageDisplayUtil.display(mContext, item.getImgUrl(), view, R.drawable.icon_im_head);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_desc, item.getDesc());
        // Labels by type: 2 means group, 1 means user, 4 means Q group and 3 means QQ. Any other
        // value leaves the button text as the layout or an earlier bind left it.
        if (type == 2) {
            helper.setText(R.id.tv_add, R.string.add_group_s);
        } else if (type == 1) {
            helper.setText(R.id.tv_add, R.string.add_user);
        } else if (type == 4) {
            helper.setText(R.id.tv_add, R.string.add_q_group);
        } else if (type == 3) {
            helper.setText(R.id.tv_add, R.string.add_qq);
        }
    }
}
