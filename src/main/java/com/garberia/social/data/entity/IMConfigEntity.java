/*
 * Wraps an IMConfigBean payload in the data field over BaseBean; data stays null until set.
 */
package com.garberia.social.data.entity;

import com.garberia.social.data.bean.IMConfigBean;

public class IMConfigEntity extends BaseBean {

    private IMConfigBean data;

    public IMConfigBean getData() {
        return data;
    }

    public void setData(IMConfigBean data) {
        this.data = data;
    }
}
