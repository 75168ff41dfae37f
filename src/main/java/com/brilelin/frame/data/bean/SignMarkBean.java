/*
 * Mutable bean holding two int ids and a detail URL string, each with a plain getter and setter.
 */
package com.brilelin.frame.data.bean;

public class SignMarkBean {
    private int signId;
    private int markId;
    /**
     * Starts null, unlike the empty-string defaults in AppUpdateBean.
     */
    private String detailUrl;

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
}
