/*
 * Holds a pop-up advert: adCode is the image address and adLink the target. Both fields are
 * read-only.
 */
package com.brilelin.tokersold.data.bean;

import com.brilelin.tokersold.base.BaseBean;

/**
 * Home pop-up advert: image URL and link.
 */
public class AdvertBean extends BaseBean {
    private String adCode;
    private String adLink;

    public String getAdCode() {
        return adCode;
    }

    public String getAdLink() {
        return adLink;
    }

}
