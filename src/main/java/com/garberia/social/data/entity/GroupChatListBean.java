/*
 * Models one page of group chats: a total page count and a list of groups, each with its id, name,
 * avatar, member count, a count of members who are not friends, and a selection flag. Unlike the
 * reply classes, it does not extend BaseBean, so it carries no code or message.
 */
package com.garberia.social.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Group chat list, paged
 */
public class GroupChatListBean implements Serializable {
    private int totalPage;

    public int getTotalPage() {
        return totalPage;
    }

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int groupId;

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        /**
         * An int flag with a setter, so a row's selection can be changed in place.
         */
        private int isCheck;

        public int getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }

        private int number;

        public int getNumber() {
            return number;
        }

        /**
         * number and notFriendNum are independent ints, and nothing here keeps notFriendNum at or
         * below number.
         */
        private int notFriendNum;

        public int getNotFriendNum() {
            return notFriendNum;
        }
    }
}
