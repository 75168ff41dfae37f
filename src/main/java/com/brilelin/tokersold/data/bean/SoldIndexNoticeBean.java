/*
 * One home notice from the reply, holding the title shown and the link it leads to. Both are
 * read-only.
 */
package com.brilelin.tokersold.data.bean;

import com.brilelin.tokersold.base.BaseBean;

/**
 * Home notice: title and link.
 */
public class SoldIndexNoticeBean extends BaseBean {
    private String title;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

}
