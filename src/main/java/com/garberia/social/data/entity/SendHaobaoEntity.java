package com.garberia.social.data.entity;

import java.io.Serializable;

/**
 * Reply to sending a red packet
 */
public class SendHaobaoEntity extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String redPackId;

        public String getRedPackId() {
            return redPackId;
        }
    }
}
