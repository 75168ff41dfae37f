/*
 * One row of home-screen content, with one flat set of fields shared by several kinds of item;
 * which fields are filled depends on the item. Every field is read-only here except more.
 */
package com.garberia.social.data.bean;

import java.io.Serializable;

/**
 * Home list item (news, activity, card, group etc.)
 */
public class CloudIndexListBean implements Serializable {
    /**
     * The only field with a setter, so it can be changed after the item is built.
     */
    private boolean more;

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    /**
     * Read count and date are strings and come back exactly as stored, with no formatting here.
     */
    private String readNum;

    public String getReadNum() {
        return readNum;
    }

    private String date;

    public String getDate() {
        return date;
    }

    private String activityId;

    public String getActivityId() {
        return activityId;
    }

    private int newsId;

    public int getNewsId() {
        return newsId;
    }

    private String detailUrl;

    public String getDetailUrl() {
        return detailUrl;
    }

    private String name;

    public String getName() {
        return name;
    }

    /**
     * An int flag, not a boolean, so callers compare it with a number.
     */
    private int isVip;

    public int getIsVip() {
        return isVip;
    }

    private int signId;

    public int getSignId() {
        return signId;
    }

    private int markId;

    public int getMarkId() {
        return markId;
    }

    private int cardType;

    public int getCardType() {
        return cardType;
    }

    private int cardId;

    public int getCardId() {
        return cardId;
    }

    private String qrCodeUrl;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }
}
