/*
 * Holds the join-welcome settings read from a reply: the welcome text, an int status and the list
 * of groups it covers. Every field is read-only here.
 */
package com.garberia.social.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Join-welcome settings: content, switch (0 off), groups
 */
public class WelcomGroupJoinBean implements Serializable {
    private String response;

    public String getResponse() {
        return response;
    }

    private int status;

    public int getStatus() {
        return status;
    }

    private List<GroupJoinBean> list;

    public List<GroupJoinBean> getList() {
        return list;
    }
}
