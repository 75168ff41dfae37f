/*
 * One home banner from the reply: images is the picture address and link is its target. Both are
 * read-only.
 */
package com.brilelin.tokersold.data.bean;

import com.brilelin.tokersold.base.BaseBean;

/**
 * Home banner: image URL and link.
 */
public class SoldIndexBannerBean extends BaseBean {
    private String images;
    private String link;

    public String getImages() {
        return images;
    }

    public String getLink() {
        return link;
    }

}
