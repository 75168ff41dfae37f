/*
 * Response wrapper, extending BaseBean, that carries one ImgCodeBean in its result field, exposed
 * as getData and setData.
 */
package com.brilelin.tokersold.data.entity;

import com.brilelin.tokersold.base.BaseBean;
import com.brilelin.tokersold.data.bean.ImgCodeBean;

public class ImgCodeEntity extends BaseBean {
    private ImgCodeBean result;
    public ImgCodeBean getData() {
        return result;
    }

    public void setData(ImgCodeBean result) {
        this.result = result;
    }

}
