package com.garberia.social.data.bean;

import java.io.Serializable;

/**
 * A group the join-welcome message applies to
 */
public class GroupJoinBean implements Serializable {
    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    private String groupName;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
