/*
 * Response wrapper, extending BaseBean, whose result field holds one AdvertBean through getResult
 * and setResult.
 */
package com.brilelin.tokersold.data.entity;

import com.brilelin.tokersold.base.BaseBean;
import com.brilelin.tokersold.data.bean.AdvertBean;

public class AdvertEntity extends BaseBean {

    private AdvertBean result;

    public AdvertBean getResult() {
        return result;
    }

    public void setResult(AdvertBean result) {
        this.result = result;
    }
}
