package com.garberia.social.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Order payment info
 */
public class OrderPayInfo extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private OrderInfoBean orderInfo;

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public static class OrderInfoBean implements Serializable {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean implements Serializable {
                private String name;

                public String getName() {
                    return name;
                }

                private String desc;

                public String getDesc() {
                    return desc;
                }
            }
        }
    }
}
