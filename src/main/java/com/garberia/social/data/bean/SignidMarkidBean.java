/*
 * Holds an int sign id, an int mark id and two URL strings behind plain getters and setters.
 */
package com.garberia.social.data.bean;

import com.garberia.social.base.BaseBean;

public class SignidMarkidBean extends BaseBean {

    /**
     * Unset ids read as 0 and unset URLs as null; TimCustomBean stores sign and mark ids as
     * Strings, so copying values between the two needs conversion.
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
