/*
 * Holds one page of pintuan entries: result carries the totals and the items. totalRows and
 * totalPages sit beside the list as ints and are not checked against its size here.
 */
package com.brilelin.mallchild.entity;

import com.brilelin.mallchild.base.BaseBean;

import java.util.List;

public class GroupListBean extends BaseBean {

    /**
     * Null until set, so getResult() needs a check before getList() is called on it.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean extends BaseBean{

        /**
         * Both totals default to 0 and the list to null when never set.
         */
        private int totalRows;
        private int totalPages;
        private List<ListBean> list;

        public int getTotalRows() {
            return totalRows;
        }

        public void setTotalRows(int totalRows) {
            this.totalRows = totalRows;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Same names as GroupBean's entry but without type, and with goods_storage and goods_price
         * as ints.
         */
        public static class ListBean extends BaseBean{

            private String pintuan_id;
            private String goods_id;
            private String goods_img_480;
            private String title;
            /**
             * As ints these default to 0, so a missing stock or price cannot be told apart from a
             * real zero.
             */
            private int goods_storage;
            private int goods_price;
            /**
             * pintuan_price stays a string while goods_price is an int, so comparing them needs
             * conversion.
             */
            private String pintuan_price;
            private String goods_url;
            private String store_url;
            /**
             * fake_success_num is a string, as in GroupBean.
             */
            private String fake_success_num;


            public String getPintuan_id() {
                return pintuan_id;
            }

            public void setPintuan_id(String pintuan_id) {
                this.pintuan_id = pintuan_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_img_480() {
                return goods_img_480;
            }

            public void setGoods_img_480(String goods_img_480) {
                this.goods_img_480 = goods_img_480;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getGoods_storage() {
                return goods_storage;
            }

            public void setGoods_storage(int goods_storage) {
                this.goods_storage = goods_storage;
            }

            public int getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(int goods_price) {
                this.goods_price = goods_price;
            }

            public String getPintuan_price() {
                return pintuan_price;
            }

            public void setPintuan_price(String pintuan_price) {
                this.pintuan_price = pintuan_price;
            }

            public String getGoods_url() {
                return goods_url;
            }

            public void setGoods_url(String goods_url) {
                this.goods_url = goods_url;
            }

            public String getStore_url() {
                return store_url;
            }

            public void setStore_url(String store_url) {
                this.store_url = store_url;
            }

            public String getFake_success_num() {
                return fake_success_num;
            }

            public void setFake_success_num(String fake_success_num) {
                this.fake_success_num = fake_success_num;
            }
        }
    }
}
