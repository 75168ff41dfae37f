package com.brilelin.tokersold.data.bean;

import com.brilelin.tokersold.base.BaseBean;

/**
 * Image captcha: session id and image URL.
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
