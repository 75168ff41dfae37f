package com.brilelin.tokersold.data.bean;

import com.brilelin.tokersold.base.BaseBean;

/**
 * Mall user info (the result of the login, register and member centre APIs).
 */
public class UserInfoBean extends BaseBean {
    private String loginToken = "";
    private String userId = "";
    private String mobile = "";
    private String headPic = "";
    private String nickname = "";
    private String levelName = "";
    private String firstLeaderMobile = "";
    private String ztjNum = "";
    private String teamNum = "";
    private String temporaryLockingNum = "";
    private String connecterMobile = "";
    private String userContribution = "";
    private String compensateNum = "";
    private String teamContribution = "";

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getFirstLeaderMobile() {
        return firstLeaderMobile;
    }

    public void setFirstLeaderMobile(String firstLeaderMobile) {
        this.firstLeaderMobile = firstLeaderMobile;
    }

    public String getZtjNum() {
        return ztjNum;
    }

    public void setZtjNum(String ztjNum) {
        this.ztjNum = ztjNum;
    }

    public String getTeamNum() {
        return teamNum;
    }

    public void setTeamNum(String teamNum) {
        this.teamNum = teamNum;
    }

    public String getTemporaryLockingNum() {
        return temporaryLockingNum;
    }

    public void setTemporaryLockingNum(String temporaryLockingNum) {
        this.temporaryLockingNum = temporaryLockingNum;
    }

    public String getConnecterMobile() {
        return connecterMobile;
    }

    public void setConnecterMobile(String connecterMobile) {
        this.connecterMobile = connecterMobile;
    }

    public String getUserContribution() {
        return userContribution;
    }

    public void setUserContribution(String userContribution) {
        this.userContribution = userContribution;
    }

    public String getCompensateNum() {
        return compensateNum;
    }

    public void setCompensateNum(String compensateNum) {
        this.compensateNum = compensateNum;
    }

    public String getTeamContribution() {
        return teamContribution;
    }

    public void setTeamContribution(String teamContribution) {
        this.teamContribution = teamContribution;
    }

}
