package com.garberia.social.data.entity;

import java.io.Serializable;

/**
 * Share info
 */
public class ShareInfoBean implements Serializable {
    private String shareTitle;

    public String getShareTitle() {
        return shareTitle;
    }

    private String shareText;

    public String getShareText() {
        return shareText;
    }

    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    private String shareImg;

    public String getShareImg() {
        return shareImg;
    }
}
