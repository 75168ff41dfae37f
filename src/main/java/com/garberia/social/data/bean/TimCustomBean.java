/*
 * Carries the data of one custom message as a Serializable bean: red-packet, sender and identity
 * fields, share-link fields, card, store, sign and mark ids, and image and detail URLs. Values
 * move only through getters and setters. Beyond field defaults, the only behaviour is a toString
 * that prints part of the state, plus a second getter/setter pair for the store id.
 */
package com.garberia.social.data.bean;

import java.io.Serializable;

/**
 * 类似红包的自定义消息的数据结构
 */
public class TimCustomBean implements Serializable {
    /**
     * Most String fields start as the empty string rather than null, so their getters return ""
     * until set. imgUrl and detailUrl have no initializer and start as null.
     */
    private String redPackId = "";
    /**
     * redPackStatus starts at 1, not 0, so a freshly built bean already reports that status.
     * Nothing ties it to redpackStatusStr, which must be set separately.
     */
    private int redPackStatus = 1;
    private String sendRedPackPeopleNickName = "";
    private String identifier = "";
    private String headUrl = "";
    private String identifierNick = "";
    private String ext = "";
    private String desc = "";
    private String nickname = "";
    /**
     * redPackAuthor and sendRedPackAuthor are two independent fields; setting one leaves the other
     * unchanged, and only sendRedPackAuthor appears in toString.
     */
    private String redPackAuthor = "";
    private String account = "";
    private String cloudCardId = "";
    private String shareLinkTitle = "";
    private String shareLinkContent = "";
    private String shareLinkLogoUrl = "";
    private String shareLinkUrl = "";
    /**
     * Stored as text, so an id of any form passes through unchanged and no numeric check is made.
     */
    private String signId = "";
    private String markId = "";

    private String businessUrl = "";

    public String getCloudCardId() {
        return cloudCardId;
    }

    public void setCloudCardId(String cloudCardId) {
        this.cloudCardId = cloudCardId;
    }


    public String getBusinessUrl() {
        return businessUrl;
    }

    public void setBusinessUrl(String businessUrl) {
        this.businessUrl = businessUrl;
    }

    /**
     * shopId is shared with getStoreId and setStoreId, so both name pairs read and write the same
     * value, which defaults to 0.
     */
    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    private int shopId;

    public String getSendRedPackAuthor() {
        return sendRedPackAuthor;
    }

    public void setSendRedPackAuthor(String sendRedPackAuthor) {
        this.sendRedPackAuthor = sendRedPackAuthor;
    }

    private String sendRedPackAuthor = "";


    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public String getMarkId() {
        return markId;
    }

    public void setMarkId(String markId) {
        this.markId = markId;
    }

    public String getShareLinkTitle() {
        return shareLinkTitle;
    }

    public void setShareLinkTitle(String shareLinkTitle) {
        this.shareLinkTitle = shareLinkTitle;
    }

    public String getShareLinkContent() {
        return shareLinkContent;
    }

    public void setShareLinkContent(String shareLinkContent) {
        this.shareLinkContent = shareLinkContent;
    }

    public String getShareLinkLogoUrl() {
        return shareLinkLogoUrl;
    }

    public void setShareLinkLogoUrl(String shareLinkLogoUrl) {
        this.shareLinkLogoUrl = shareLinkLogoUrl;
    }

    public int getRedPackStatus() {
        return redPackStatus;
    }

    public void setRedPackStatus(int redPackStatus) {
        this.redPackStatus = redPackStatus;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRedPackAuthor() {
        return redPackAuthor;
    }

    public void setRedPackAuthor(String redPackAuthor) {
        this.redPackAuthor = redPackAuthor;
    }

    public String getShareLinkUrl() {
        return shareLinkUrl;
    }

    public void setShareLinkUrl(String shareLinkUrl) {
        this.shareLinkUrl = shareLinkUrl;
    }

    public void setIdentifierNick(String identifierNick) {
        this.identifierNick = identifierNick;
    }

    private String imgUrl;// 图片链接

    public String getRedPackId() {
        return redPackId;
    }

    public String getRedpackStatusStr() {
        return redpackStatusStr;
    }

    public void setRedpackStatusStr(String redpackStatusStr) {
        this.redpackStatusStr = redpackStatusStr;
    }

    private String redpackStatusStr = "";


    public void setRedPackId(String redPackId) {
        this.redPackId = redPackId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getSendRedPackPeopleNickName() {
        return sendRedPackPeopleNickName;
    }

    public void setSendRedPackPeopleNickName(String sendRedPackPeopleNickName) {
        this.sendRedPackPeopleNickName = sendRedPackPeopleNickName;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIdentifierNick() {
        return identifierNick;
    }

    /**
     * Sets nothing itself; every default comes from the field initializers.
     */
    public TimCustomBean() {

    }

    @Override
    public String toString() {
        // Prints only nine fields under the label GetHongBaoInfoEntity, with redPackStatus shown
        // quoted as redPack_Status. The share-link, card, store, sign, mark, image, nickname and
        // account fields are left out, so log output will not show them.
        return "GetHongBaoInfoEntity{" +
                "redPackId='" + redPackId + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", identifierNick='" + identifierNick + '\'' +
                ", redPack_Status='" + redPackStatus + '\'' +
                ", sendRedPackPeopleNickName='" + sendRedPackPeopleNickName + '\'' +
                ", identifier='" + identifier + '\'' +
                ", ext='" + ext + '\'' +
                ", desc='" + desc + '\'' +
                ", sendRedPackAuthor='" + sendRedPackAuthor + '\'' +
                '}';
    }

    /**
     * Alias of getShopId that reads the same shopId field; for example, after setShopId(5) this
     * returns 5.
     */
    public int getStoreId() {
        return shopId;
    }

    /**
     * Writes the same field as setShopId, so whichever of the two is called last wins.
     */
    public void setStoreId(int shopId) {
        this.shopId = shopId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    /**
     * Declared last yet already used by getDetailUrl and setDetailUrl above, since the order of
     * fields within a class does not limit access to them.
     */
    private String detailUrl;
}
