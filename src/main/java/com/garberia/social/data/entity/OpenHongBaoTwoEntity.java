/*
 * Wraps a TimCustomBean payload in the data field over BaseBean; data stays null until set.
 */
package com.garberia.social.data.entity;

import com.garberia.social.data.bean.TimCustomBean;

public class OpenHongBaoTwoEntity extends BaseBean {


    private TimCustomBean data;

    public TimCustomBean getData() {
        return data;
    }

    public void setData(TimCustomBean data) {
        this.data = data;
    }


}
