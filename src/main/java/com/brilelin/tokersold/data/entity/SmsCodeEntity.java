/*
 * Response wrapper, extending BaseBean, whose result field carries one SmsCodeBean, exposed as
 * getData and setData.
 */
package com.brilelin.tokersold.data.entity;

import com.brilelin.tokersold.base.BaseBean;
import com.brilelin.tokersold.data.bean.SmsCodeBean;

public class SmsCodeEntity extends BaseBean {
    private SmsCodeBean result;
    public SmsCodeBean getData() {
        return result;
    }

    public void setData(SmsCodeBean result) {
        this.result = result;
    }
}
