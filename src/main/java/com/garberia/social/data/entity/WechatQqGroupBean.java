package com.garberia.social.data.entity;

import android.net.Uri;
import java.io.Serializable;

/**
 * WeChat/QQ card (person, group); uri is the locally saved image, not serialized
 */
public class WechatQqGroupBean implements Serializable {
    private int cardId;

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    private String qrCodeUrl;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    private int isCheck;

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    private transient Uri uri;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    private int isVip;

    public int getIsVip() {
        return isVip;
    }

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    private String name;

    public String getName() {
        return name;
    }

    private String desc;

    public String getDesc() {
        return desc;
    }
}
