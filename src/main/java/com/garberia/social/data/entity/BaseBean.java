package com.garberia.social.data.entity;

/**
 * 接口返回的基类：code、msg（服务端的提示字段是 msg）
 */
public class BaseBean extends com.garberia.social.base.BaseBean {

    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg != null ? msg : message;
    }
}
