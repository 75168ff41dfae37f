/*
 * Carries one record's sender, status and link fields as a Serializable bean, so it can be passed
 * whole wherever Java serialization is used. Most String fields start as empty strings rather than
 * null, while detailUrl and imgUrl start null and shopId starts at 0. Two status fields exist side
 * by side, a String and an int, and nothing here keeps them in step.
 */
package com.garberia.social.data.entity;

import java.io.Serializable;

public class GetHongBaoInfoEntity implements Serializable {

    private String redPackId = "";
    private String headUrl = "";
    private String identifierNick = "";
    private String redPack_Status = "";
    private String sendRedPackPeopleNickName = "";
    private String identifier = "";
    private String ext = "";
    private String desc = "";
    private String cloudCardId = "";
    private String businessUrl = "";
    private String sendRedPackAuthor = "";
    /**
     * Defaults to 1 and is set independently of redPack_Status; changing one never updates the
     * other.
     */
    private int red_pack_status = 1;

    /**
     * Unlike the fields above, these have no initializer, so they are null or 0 until set.
     */
    private String detailUrl;
    private int shopId;
    private String imgUrl;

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
     * Returns the int status, which stays 1 unless setRed_pack_status changed it.
     */
    public int getRed_pack_status() {
        return red_pack_status;
    }

    public void setRed_pack_status(int red_pack_status) {
        this.red_pack_status = red_pack_status;
    }

    public String getSendRedPackAuthor() {
        return sendRedPackAuthor;
    }

    public void setSendRedPackAuthor(String sendRedPackAuthor) {
        this.sendRedPackAuthor = sendRedPackAuthor;
    }

    public void setIdentifierNick(String identifierNick) {
        this.identifierNick = identifierNick;
    }

    public String getRedPackId() {
        return redPackId;
    }

    public void setRedPackId(String redPackId) {
        this.redPackId = redPackId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getRedPack_Status() {
        return redPack_Status;
    }

    public void setRedPack_Status(String redPack_Status) {
        this.redPack_Status = redPack_Status;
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
     * Includes ten fields, but leaves out cloudCardId, businessUrl, detailUrl, shopId and imgUrl,
     * so log output built from it will not show those values.
     */
    @Override
    public String toString() {
        return "GetHongBaoInfoEntity{" +
                "redPackId='" + redPackId + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", identifierNick='" + identifierNick + '\'' +
                ", redPack_Status='" + redPack_Status + '\'' +
                ", sendRedPackPeopleNickName='" + sendRedPackPeopleNickName + '\'' +
                ", identifier='" + identifier + '\'' +
                ", ext='" + ext + '\'' +
                ", desc='" + desc + '\'' +
                ", sendRedPackAuthor='" + sendRedPackAuthor + '\'' +
                ", red_pack_status=" + red_pack_status +
                '}';
    }

    /**
     * Reads the shopId field under the StoreId accessor name; there is no getShopId.
     */
    public int getStoreId() {
        return shopId;
    }

    /**
     * Writes shopId; any int is stored as given, with 0 as the default when it is never set.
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
}
