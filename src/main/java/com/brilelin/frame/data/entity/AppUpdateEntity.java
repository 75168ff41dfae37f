/*
 * Wraps one AppUpdateBean in a LibBaseBean subclass; the field is named result while its accessors
 * are getData and setData.
 */
package com.brilelin.frame.data.entity;

import com.brilelin.frame.base.LibBaseBean;
import com.brilelin.frame.data.bean.AppUpdateBean;

public class AppUpdateEntity extends LibBaseBean {
    private AppUpdateBean result;

    public AppUpdateBean getData() {
        return result;
    }

    public void setData(AppUpdateBean result) {
        this.result = result;
    }
}
