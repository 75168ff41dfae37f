/*
 * Holds the sub-mall home goods response. result carries page_total and goods_list, and each entry
 * exposes the same read-only fields as the all-goods list. Nothing here sets any field, and no
 * entry value can be changed through this class.
 */
package com.brilelin.mallchild.entity;

import com.brilelin.mallchild.base.BaseBean;

import java.util.List;

/**
 * Sub-mall home goods list (api/IndexChild/getProductList)
 */
public class HomeBean extends BaseBean {

    /**
     * Nothing here assigns result, so getResult may return null.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int page_total;
        private List<GoodsListBean> goods_list;

        /**
         * An int field, so it reads as 0 if never set.
         */
        public int getPage_total() {
            return page_total;
        }

        /**
         * Returned as is and may be null; no empty list is substituted.
         */
        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public static class GoodsListBean {
            private String goods_id;
            private String goods_name;
            private String goods_img_480;
            /**
             * Prices stay strings as received, so formatting or comparison needs parsing first.
             */
            private String goods_price;
            private String goods_marketprice;
            private int goods_type;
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

            public String getGoods_marketprice() {
                return goods_marketprice;
            }

            public int getGoods_type() {
                return goods_type;
            }

            /**
             * Unlike the all-goods entry, there is no setter here, so this value stays as filled
             * in.
             */
            public int getIs_facourit() {
                return is_facourit;
            }
        }
    }
}
