package com.garberia.social.data.entity;

import java.io.Serializable;

/**
 * Member of a new group: IM account, name
 */
public class IMMemberInfo implements Serializable {
    private String account;

    public void setAccount(String account) {
        this.account = account;
    }

    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
