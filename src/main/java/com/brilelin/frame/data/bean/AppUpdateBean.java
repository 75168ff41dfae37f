/*
 * Holds the fields of an app update check as a mutable bean with a getter and setter per field,
 * extending LibBaseBean; AppUpdateEntity carries one instance of it.
 */
package com.brilelin.frame.data.bean;

import com.brilelin.frame.base.LibBaseBean;

public class AppUpdateBean extends LibBaseBean {
    /**
     * The four String fields start as empty strings, so their getters return non-null values until
     * a setter stores null.
     */
    private String newVersion = "";
    private String updateLog = "";
    /**
     * The int flags default to 0 when never set.
     */
    private int isOtherLogin;
    private int forceUpdate;
    private String backgroundImg = "";
    private String updateUrl = "";
    private int cityVersion;
    /**
     * Unlike the other int fields, updateType starts at 1, so a bean whose setter was never called
     * reports 1 here.
     */
    private int updateType = 1;

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public int getIsOtherLogin() {
        return isOtherLogin;
    }

    public void setIsOtherLogin(int isOtherLogin) {
        this.isOtherLogin = isOtherLogin;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public int getCityVersion() {
        return cityVersion;
    }

    public void setCityVersion(int cityVersion) {
        this.cityVersion = cityVersion;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }
}
