/*
 * Wraps one LibUserInfoBean in a LibBaseBean subclass through a data field with a plain getter and
 * setter; it stays null until set.
 */
package com.brilelin.frame.data.entity;

import com.brilelin.frame.base.LibBaseBean;
import com.brilelin.frame.constants.LibUserInfoBean;

public class LibUserInfoEntity extends LibBaseBean {
    private LibUserInfoBean data;

    public LibUserInfoBean getData() {
        return data;
    }

    public void setData(LibUserInfoBean data) {
        this.data = data;
    }
}
