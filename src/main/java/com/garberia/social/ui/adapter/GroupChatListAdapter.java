/*
 * Lists group chats with avatar, name and member count, and changes each row by mode. Mode 2 shows
 * a check icon that reflects each item's isCheck flag, and mode 4 shows how many members can still
 * be added. The mode is fixed in the constructor, so switching modes needs a new adapter.
 */
package com.garberia.social.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.data.entity.GroupChatListBean;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.widget.CircleImageView;

public class GroupChatListAdapter extends BaseQuickAdapter<GroupChatListBean.ListBean,BaseViewHolder> {


    /**
     * Row mode, set once by the constructor; only the values 2 and 4 change how a row looks.
     */
    private int typeSelect = 1;

    public GroupChatListAdapter(int type) {
        super(R.layout.cloud_item_group_chat_list);
        typeSelect = type;
    }



    @Override
    protected void convert(BaseViewHolder helper, GroupChatListBean.ListBean item) {
        if(typeSelect == 2){
            helper.setVisible(R.id.iv_check,true);
            // An isCheck of 1 means selected; any other value shows the unchecked icon.
            if(1 == item.getIsCheck()){
                helper.setImageResource(R.id.iv_check,R.drawable.icon_checked_blue_pressed);
            }else{
                helper.setImageResource(R.id.iv_check,R.drawable.icon_checked_normal_cloud);
            }
        }else{
            // In every mode other than 2, including 4, the check icon is removed from the layout.
            helper.setGone(R.id.iv_check, false);
        }


        final CircleImageView avatarView = helper.getView(R.id.iv_avatar);
        ImageDisplayUtil.display(mContext, item.getAvatar(), avatarView, R.drawable.icon_im_head);
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_num, mContext.getString(R.string.group_number_d, item.getNumber()));
        if (typeSelect == 4) {
            helper.setVisible(R.id.tv_can_add_count, true);
            helper.setText(R.id.tv_can_add_count, mContext.getString(R.string.lib_choice_group_can_add_count, item.getNotFriendNum()));
        } else {
            // setVisible with false leaves the count view invisible but still taking its space in
            // the row.
            helper.setVisible(R.id.tv_can_add_count, false);
        }
    }

}
