/*
 * Wraps a CloudIndexBean payload in data on top of BaseBean; data is null until set.
 */
package com.garberia.social.data.entity;

import com.garberia.social.data.bean.CloudIndexBean;

public class CloudIndexEntity extends BaseBean {

    private CloudIndexBean data;

    public CloudIndexBean getData() {
        return data;
    }

    public void setData(CloudIndexBean data) {
        this.data = data;
    }
}
