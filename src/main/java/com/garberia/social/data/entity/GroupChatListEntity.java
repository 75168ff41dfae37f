/*
 * Wraps a GroupChatListBean from this package in data, on top of BaseBean; null until set.
 */
package com.garberia.social.data.entity;

public class GroupChatListEntity extends BaseBean {
    private GroupChatListBean data;

    public GroupChatListBean getData() {
        return data;
    }

    public void setData(GroupChatListBean data) {
        this.data = data;
    }
}
