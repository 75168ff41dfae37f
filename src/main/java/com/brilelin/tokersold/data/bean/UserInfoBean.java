/*
 * The user record returned by the login, register and member centre calls, kept as read-only text
 * fields. Numbers and mobiles are stored as text too.
 */
package com.brilelin.tokersold.data.bean;

import com.brilelin.tokersold.base.BaseBean;

/**
 * Mall user info (the result of the login, register and member centre APIs).
 */
public class UserInfoBean extends BaseBean {
    /**
     * Every field starts as an empty string rather than null. A getter therefore returns null only
     * if something writes null into the field, such as a reply that sends an explicit null.
     */
    private String loginToken = "";
    private String userId = "";
    private String mobile = "";
    private String headPic = "";
    private String nickname = "";
    private String levelName = "";
    private String firstLeaderMobile = "";
    /**
     * Counts such as ztjNum, teamNum and compensateNum are strings, so they must be parsed before
     * any arithmetic or comparison.
     */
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

    public String getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getFirstLeaderMobile() {
        return firstLeaderMobile;
    }

    public String getZtjNum() {
        return ztjNum;
    }

    public String getTeamNum() {
        return teamNum;
    }

    public String getTemporaryLockingNum() {
        return temporaryLockingNum;
    }

    public String getConnecterMobile() {
        return connecterMobile;
    }

    public String getUserContribution() {
        return userContribution;
    }

    public String getCompensateNum() {
        return compensateNum;
    }

    public String getTeamContribution() {
        return teamContribution;
    }

}
