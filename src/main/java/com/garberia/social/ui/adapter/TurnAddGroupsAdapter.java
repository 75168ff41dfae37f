/*
 * Binds group chat entries into the same selectable row layout used for connections. Each row
 * shows an avatar, a name and a check icon driven by the item's isCheck flag. While a keyword is
 * set, the first case-sensitive occurrence of it in the name is shown in blue. Taps on the check
 * icon and the avatar reach the base adapter's child-click listener. setKeyword affects only rows
 * that bind after it is called.
 */
package com.garberia.social.ui.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.base.BaseQuickCustomAdapter;
import com.garberia.social.data.entity.GroupChatListBean;
import com.brilelin.frame.util.ImageDisplayUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TurnAddGroupsAdapter extends BaseQuickCustomAdapter<GroupChatListBean.ListBean, BaseViewHolder> {

    private int    type;
    private String keyword;
    private String ids = "";

    public TurnAddGroupsAdapter(int type) {
        super(R.layout.cloud_item_turn_add_friend);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupChatListBean.ListBean item) {
        helper.addOnClickListener(R.id.iv_check);
        helper.addOnClickListener(R.id.iv_avatar);
        ImageView imageView = helper.getView(R.id.iv_avatar);
        ImageDisplayUtil.display(mContext, item.getAvatar(), imageView, R.drawable.icon_im_head);

        String text = item.getName();
        if (StringUtils.isEmpty(keyword)) {
            helper.setText(R.id.tv_name, text);
        } else {
            // The keyword is placed unchanged inside a blue font tag, and Html.fromHtml later
            // renders it as a coloured span.
            String redSting = String.format("<font color = '#00B1FF'>%1$s</font>", keyword);
            // highlight the first literal occurrence of the keyword
            String str = text.replaceFirst(Pattern.quote(keyword), Matcher.quoteReplacement(redSting));
            helper.setText(R.id.tv_name, Html.fromHtml(str));
        }

        // A recycled row may still show the previous item's icon, so the icon is reset on every
        // bind: 1 means checked, and anything else means unchecked.
        if (1 == item.getIsCheck()) {
            helper.setImageResource(R.id.iv_check, R.drawable.icon_checked_blue_pressed);
        } else {
            helper.setImageResource(R.id.iv_check, R.drawable.icon_checked_normal_cloud);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

}
