package com.garberia.social.data.entity;

import com.garberia.social.data.bean.WelcomGroupJoinBean;

/**
 * Wrapper whose payload sits in data. It is null until set.
 */
public class WelcomGroupJoinEntity extends BaseBean {

    private WelcomGroupJoinBean data;

    public WelcomGroupJoinBean getData() {
        return data;
    }

    public void setData(WelcomGroupJoinBean data) {
        this.data = data;
    }
}
