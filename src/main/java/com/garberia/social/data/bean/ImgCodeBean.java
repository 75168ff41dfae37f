/*
 * Pairs a captcha image address with the session id that goes with it.
 */
package com.garberia.social.data.bean;

import java.io.Serializable;

/**
 * Image captcha
 */
public class ImgCodeBean implements Serializable {
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    private String imgCodeUrl;

    public String getImgCodeUrl() {
        return imgCodeUrl;
    }
}
