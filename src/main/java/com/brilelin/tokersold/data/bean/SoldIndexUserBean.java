/*
 * Flat holder of one user's profile values, carried as userData inside SoldIndexEntity.ResultBean.
 * Every field is a String that starts as an empty string, so a new instance returns "" from each
 * getter until a setter changes it. No setter checks its argument, so passing null stores null.
 * Values such as creditPoint, the two contribution fields and compensateNum are kept as text, so
 * any numeric use needs parsing by the caller. The accessors are independent and can be called in
 * any order.
 */
package com.brilelin.tokersold.data.bean;

import com.brilelin.tokersold.base.BaseBean;

/**
 * 代言人信息
 */
public class SoldIndexUserBean extends BaseBean {

    /**
     * The empty-string defaults let display code skip null checks, unless null was set explicitly.
     */
    private String headPic = "";
    private String publicQrCode = "";
    private String levelName="";
    private String directUserMobile="";
    /**
     * The userId is text too, so compare it with equals rather than ==.
     */
    private String userId="";
    private String nickName="";
    private String creditPoint="";
    private String userContribution="";
    private String teamContribution="";
    private String compensateNum="";
    /**
     * This is a separate mobile value from directUserMobile, and nothing here links the two.
     */
    private String connecterMobile="";
    private String des="";

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getPublicQrCode() {
        return publicQrCode;
    }

    public void setPublicQrCode(String publicQrCode) {
        this.publicQrCode = publicQrCode;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getDirectUserMobile() {
        return directUserMobile;
    }

    public void setDirectUserMobile(String directUserMobile) {
        this.directUserMobile = directUserMobile;
    }

    public String getUserId() {
        return userId;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCreditPoint() {
        return creditPoint;
    }

    public void setCreditPoint(String creditPoint) {
        this.creditPoint = creditPoint;
    }

    public String getUserContribution() {
        return userContribution;
    }

    public void setUserContribution(String userContribution) {
        this.userContribution = userContribution;
    }

    public String getTeamContribution() {
        return teamContribution;
    }

    public void setTeamContribution(String teamContribution) {
        this.teamContribution = teamContribution;
    }

    public String getCompensateNum() {
        return compensateNum;
    }

    public void setCompensateNum(String compensateNum) {
        this.compensateNum = compensateNum;
    }

    public String getConnecterMobile() {
        return connecterMobile;
    }

    public void setConnecterMobile(String connecterMobile) {
        this.connecterMobile = connecterMobile;
    }
}
