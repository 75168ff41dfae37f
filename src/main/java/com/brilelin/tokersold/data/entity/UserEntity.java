/*
 * Response wrapper, extending BaseBean, whose result field holds one UserInfoBean through
 * getResult and setResult.
 */
package com.brilelin.tokersold.data.entity;

import com.brilelin.tokersold.base.BaseBean;
import com.brilelin.tokersold.data.bean.UserInfoBean;

public class UserEntity extends BaseBean {

    private UserInfoBean result;

    public UserInfoBean getResult() {
        return result;
    }

    public void setResult(UserInfoBean result) {
        this.result = result;
    }

}
