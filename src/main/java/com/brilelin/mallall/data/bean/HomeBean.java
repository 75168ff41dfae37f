/*
 * Home page goods list response: result holds the page count and the current items. Each item has
 * id, name, 480 image, price, market price, domain, URL and the int values goods_state and
 * is_facourit.
 */
package com.brilelin.mallall.data.bean;

import com.brilelin.mallall.base.BaseBean;

import java.util.List;

/**
 * Describe: national mall home goods list (api/Index/getProductList)
 */
public class HomeBean extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Unlike GoodsList there is no page_now, so this response does not echo back which page it
         * is.
         */
        private int total_page;
        private List<HotProductsBean> hot_products;

        public int getTotal_page() {
            return total_page;
        }

        public List<HotProductsBean> getHot_products() {
            return hot_products;
        }

        public static class HotProductsBean {
            private String goods_id;
            private String goods_name;
            private String goods_img_480;
            /**
             * Both prices stay strings as sent, so any comparison between market_price and
             * goods_price needs parsing first.
             */
            private String goods_price;
            private String market_price;
            private String domain;
            private String goods_url;
            private int goods_state;
            /**
             * No setter here, so unlike the GoodsList item this value cannot be changed on the
             * parsed object.
             */
            private int is_facourit;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_img_480() {
                return goods_img_480;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getDomain() {
                return domain;
            }

            public String getGoods_url() {
                return goods_url;
            }

            public int getGoods_state() {
                return goods_state;
            }

            public int getIs_facourit() {
                return is_facourit;
            }
        }
    }
}
