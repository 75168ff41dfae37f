/*
 * Wraps an ImgCodeBean payload in data on top of BaseBean, null until set.
 */
package com.garberia.social.data.entity;

import com.garberia.social.data.bean.ImgCodeBean;

public class ImgCodeEntity extends BaseBean {


    private ImgCodeBean data;


    public ImgCodeBean getData() {
        return data;
    }

    public void setData(ImgCodeBean data) {
        this.data = data;
    }


}
