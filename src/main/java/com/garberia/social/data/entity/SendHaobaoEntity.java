package com.garberia.social.data.entity;

import java.io.Serializable;

/**
 * 发红包返回
 */
public class SendHaobaoEntity extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String redPackId;

        public String getRedPackId() {
            return redPackId;
        }

        public void setRedPackId(String redPackId) {
            this.redPackId = redPackId;
        }
    }
}
