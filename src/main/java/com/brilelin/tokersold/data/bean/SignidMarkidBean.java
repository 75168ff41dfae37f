/*
 * Plain BaseBean holder for two integer ids and two URL strings, each with an unchecked getter and
 * setter.
 */
package com.brilelin.tokersold.data.bean;

import com.brilelin.tokersold.base.BaseBean;

public class SignidMarkidBean extends BaseBean {
    /**
     * Until set, the ints read 0 and the Strings read null.
     */
    private int signId;
    private int markId;
    private String detailUrl;
    private String updateLinkUrl;

    public int getSignId() {
        return signId;
    }

    public void setSignId(int signId) {
        this.signId = signId;
    }

    public int getMarkId() {
        return markId;
    }

    public void setMarkId(int markId) {
        this.markId = markId;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getUpdateLinkUrl() {
        return updateLinkUrl;
    }

    public void setUpdateLinkUrl(String updateLinkUrl) {
        this.updateLinkUrl = updateLinkUrl;
    }
}
