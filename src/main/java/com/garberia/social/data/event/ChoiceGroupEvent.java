/*
 * Carries a success flag together with the chosen group entry; both are public and set once by the
 * constructor.
 */
package com.garberia.social.data.event;

import com.garberia.social.data.entity.GroupChatListBean;

/**
 * 选择的群的消息
 */
public class ChoiceGroupEvent {

    public boolean isSuccess;
    public GroupChatListBean.ListBean bean;


    public ChoiceGroupEvent(boolean isSuccess,GroupChatListBean.ListBean bean) {
        this.isSuccess = isSuccess;
        this.bean = bean;
    }
}
