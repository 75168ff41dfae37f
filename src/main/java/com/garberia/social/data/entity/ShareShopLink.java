package com.garberia.social.data.entity;

import java.io.Serializable;

/**
 * Shop share link
 */
public class ShareShopLink extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int shopId;

        public int getShopId() {
            return shopId;
        }

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        private String detailUrl;

        public String getDetailUrl() {
            return detailUrl;
        }
    }
}
