package com.brilelin.tokersold.data.bean;

import com.brilelin.tokersold.base.BaseBean;

/**
 * 图形验证码：会话 id 和图片地址。
 */
public class ImgCodeBean extends BaseBean {
    private String sessionId;
    private String imgCodeUrl;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getImgCodeUrl() {
        return imgCodeUrl;
    }

    public void setImgCodeUrl(String imgCodeUrl) {
        this.imgCodeUrl = imgCodeUrl;
    }

}
