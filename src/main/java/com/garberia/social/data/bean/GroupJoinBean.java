/*
 * A group's id together with its display name, both read-only.
 */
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

    private String groupName;

    public String getGroupName() {
        return groupName;
    }
}
