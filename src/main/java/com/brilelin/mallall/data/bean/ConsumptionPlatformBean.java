/*
 * Response for the consumption platform list: result holds one ResultBean per store, with logo,
 * name, amount, last update time and the link to that store's orders.
 */
package com.brilelin.mallall.data.bean;

import com.brilelin.mallall.base.BaseBean;

import java.util.List;

/**
 * Describe: my consumption platforms (api/Member/myConsumePlatform)
 */
public class ConsumptionPlatformBean extends BaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Getters only; every value, the amount included, stays the string the server sent, so any
     * formatting or arithmetic is left to the caller.
     */
    public static class ResultBean {
        private String store_logo;
        private String store_name;
        private String money;
        private String update_time;
        private String order_link;

        public String getStore_logo() {
            return store_logo;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getMoney() {
            return money;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getOrder_link() {
            return order_link;
        }
    }
}
