package com.garberia.social.data.entity;

import java.io.Serializable;

/**
 * Scan result: a personal card or group info
 */
public class QRCodeInfoBean implements Serializable {
    private String account;

    public String getAccount() {
        return account;
    }

    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    private String name;

    public String getName() {
        return name;
    }

    private String job;

    public String getJob() {
        return job;
    }

    private String company;

    public String getCompany() {
        return company;
    }

    private int userId;

    public int getUserId() {
        return userId;
    }

    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }

    private int isAttention;

    public int getIsAttention() {
        return isAttention;
    }

    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    private String groupName;

    public String getGroupName() {
        return groupName;
    }

    private String groupAvatar;

    public String getGroupAvatar() {
        return groupAvatar;
    }

    private int groupNum;

    public int getGroupNum() {
        return groupNum;
    }

    private int isGroupMember;

    public int getIsGroupMember() {
        return isGroupMember;
    }
}
