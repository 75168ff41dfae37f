/*
 * Holds an operation-centre response: result carries totalPages, a list of store entries and the
 * area fields. Each store entry has its own goods_list of a nested GoodsListBean, so goods are
 * reached through result, then the store list, then goods_list. Every value is read only through
 * getters.
 */
package com.brilelin.mallchild.entity;

import com.brilelin.mallchild.base.BaseBean;

import java.util.List;

/**
 * Operation centre list: stores and their goods, and the area the server settled on
 */
public class OperationCenterListBean extends BaseBean {

    /**
     * Nothing here assigns result, so getResult may return null.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int totalPages;
        private List<ListBean> list;
        /**
         * The area fields come in pairs: each value sits with a matching _name field. All are
         * strings and stay null if never set.
         */
        private String province;
        private String province_name;
        private String city;
        private String city_name;
        private String district;
        private String district_name;

        public int getTotalPages() {
            return totalPages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getProvince() {
            return province;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity() {
            return city;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getDistrict() {
            return district;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public static class ListBean {
            /**
             * bg_color is returned as received, with no check of its format.
             */
            private String bg_color;
            private String store_logo;
            private String store_name;
            private String store_url;
            /**
             * Each store carries its own goods list, which may be null; no empty list is
             * substituted.
             */
            private List<GoodsListBean> goods_list;

            public String getBg_color() {
                return bg_color;
            }

            public String getStore_logo() {
                return store_logo;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getStore_url() {
                return store_url;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            /**
             * A separate nested class from HomeBean's GoodsListBean despite the same name: it has
             * only four string fields, including store_domain.
             */
            public static class GoodsListBean {
                private String store_domain;
                private String goods_url;
                private String goods_name;
                private String goods_img_480;

                public String getStore_domain() {
                    return store_domain;
                }

                public String getGoods_url() {
                    return goods_url;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_img_480() {
                    return goods_img_480;
                }
            }
        }
    }
}
