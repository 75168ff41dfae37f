package com.garberia.social.data.entity;

import java.io.Serializable;

/**
 * Image upload reply: absolute and relative URL
 */
public class UploadImgBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String absoluteUrl;

        public String getAbsoluteUrl() {
            return absoluteUrl;
        }

        public void setAbsoluteUrl(String absoluteUrl) {
            this.absoluteUrl = absoluteUrl;
        }

        private String relativeUrl;

        public String getRelativeUrl() {
            return relativeUrl;
        }
    }
}
