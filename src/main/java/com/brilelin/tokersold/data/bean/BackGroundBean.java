/*
 * Page background data from the reply: an image address and a colour string. Both are read-only
 * and are null when the reply leaves them out.
 */
package com.brilelin.tokersold.data.bean;

import com.brilelin.tokersold.base.BaseBean;

/**
 * Page background: image URL and background colour (#RRGGBB).
 */
public class BackGroundBean extends BaseBean {
    private String backgroundImg;
    private String bgColor;

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getBgColor() {
        return bgColor;
    }

}
