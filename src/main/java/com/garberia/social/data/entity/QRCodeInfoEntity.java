/*
 * Wraps a QRCodeInfoBean from this package in data over BaseBean.
 */
package com.garberia.social.data.entity;

public class QRCodeInfoEntity extends BaseBean {
    private QRCodeInfoBean data;

    public QRCodeInfoBean getData() {
        return data;
    }

    public void setData(QRCodeInfoBean data) {
        this.data = data;
    }
}
