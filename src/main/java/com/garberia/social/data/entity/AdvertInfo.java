/*
 * Holds one advert's display and navigation data as a plain mutable bean, with a getter and setter
 * per field, extending BaseBean.
 */
package com.garberia.social.data.entity;

public class AdvertInfo extends BaseBean {

    /**
     * Kept as a String rather than a boolean, so callers compare text values; it is null until
     * set.
     */
    private String isEnter;
    private String detailUrl;
    /**
     * The numeric ids default to 0 when never set, because int fields cannot be null.
     */
    private int signId;
    private int markId;
    private String imgUrl;
    private String title;
    private String tipMsg;
    /**
     * Also a String flag like isEnter, with no parsing or validation done here.
     */
    private String isLogin;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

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

    public String getIsEnter() {
        return isEnter;
    }

    public void setIsEnter(String isEnter) {
        this.isEnter = isEnter;
    }

    public String getTipMsg() {
        return tipMsg;
    }

    public void setTipMsg(String tipMsg) {
        this.tipMsg = tipMsg;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }
}
