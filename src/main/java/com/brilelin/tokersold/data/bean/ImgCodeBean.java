/*
 * Image captcha reply. sessionId is sent back together with the typed code in the register SMS
 * request, and imgCodeUrl is the picture to show.
 */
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

    public String getImgCodeUrl() {
        return imgCodeUrl;
    }

}
