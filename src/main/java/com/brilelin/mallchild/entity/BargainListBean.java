/*
 * Holds a bargain-list response: result carries the paging totals and the list of bargain entries.
 * Entries are read only through their getters, and nothing here sets any field, so whatever fills
 * the object decides every value.
 */
package com.brilelin.mallchild.entity;

import com.brilelin.mallchild.base.BaseBean;

import java.util.List;

/**
 * Bargain picks list, paged like GroupListBean
 */
public class BargainListBean extends BaseBean {

    /**
     * Nothing here assigns result, so getResult can return null.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int totalRows;
        private int totalPages;
        private List<ListBean> list;

        /**
         * The page count sent beside the list; an int field that is never set reads as 0.
         */
        public int getTotalPages() {
            return totalPages;
        }

        /**
         * Returned as is, so it may be null; no empty list is substituted.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String goods_id;
            private String title;
            private String goods_img_480;
            /**
             * Both prices and fake_success_num are kept as strings, so any arithmetic on them
             * needs parsing first.
             */
            private String goods_price;
            private String bargain_ultimately_price;
            private String fake_success_num;
            private String goods_url;
            private int goods_storage;

            public String getTitle() {
                return title;
            }

            public String getGoods_img_480() {
                return goods_img_480;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getBargain_ultimately_price() {
                return bargain_ultimately_price;
            }

            public String getFake_success_num() {
                return fake_success_num;
            }

            public String getGoods_url() {
                return goods_url;
            }

            /**
             * The only numeric entry field; it reads as 0 if never set.
             */
            public int getGoods_storage() {
                return goods_storage;
            }
        }
    }
}
