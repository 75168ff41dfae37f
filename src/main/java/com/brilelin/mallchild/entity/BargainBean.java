/*
 * Data holder for a bargain section: a deploy block of display settings and a list of item
 * entries, each exposed only through getters and setters. Prices, counts and links are stored as
 * strings, so any parsing or arithmetic happens in the code that reads them.
 */
package com.brilelin.mallchild.entity;

import com.brilelin.mallchild.base.BaseBean;

import java.util.List;

public class BargainBean extends BaseBean {

    /**
     * deploy and list stay null until set, so readers need to check them before use.
     */
    private DeployBean deploy;
    private List<ListBean> list;

    public DeployBean getDeploy() {
        return deploy;
    }

    public void setDeploy(DeployBean deploy) {
        this.deploy = deploy;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Section-level settings: bargain_name, bargain_image, two colour strings and a scene value,
     * all plain strings.
     */
    public static class DeployBean extends BaseBean{

        private String bargain_name;
        private String bargain_image;
        /**
         * bargain_color and tag_color are separate strings; nothing here checks their format.
         */
        private String bargain_color;
        private String scene;
        private String tag_color;

        public String getBargain_color() {
            return bargain_color;
        }

        public void setBargain_color(String bargain_color) {
            this.bargain_color = bargain_color;
        }

        public String getTag_color() {
            return tag_color;
        }

        public void setTag_color(String tag_color) {
            this.tag_color = tag_color;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public String getBargain_image() {
            return bargain_image;
        }

        public void setBargain_image(String bargain_image) {
            this.bargain_image = bargain_image;
        }

        public String getBargain_name() {
            return bargain_name;
        }

        public void setBargain_name(String bargain_name) {
            this.bargain_name = bargain_name;
        }
    }

    /**
     * One list entry, identified by bargain_id, with its image, title, goods_price,
     * bargain_ultimately_price, fake_success_num and links to the goods and the store.
     */
    public static class ListBean extends BaseBean{

        private String bargain_id;
        private String goods_img_480;
        private String title;
        /**
         * Both prices are strings, so comparing them needs parsing first.
         */
        private String goods_price;
        private String bargain_ultimately_price;
        /**
         * fake_success_num is a string like the prices, not an int.
         */
        private String fake_success_num;
        private String goods_url;
        private String store_url;
        /**
         * The only numeric field; it is 0 when never set.
         */
        private int type;

        public String getStore_url() {
            return store_url;
        }

        public void setStore_url(String store_url) {
            this.store_url = store_url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getBargain_id() {
            return bargain_id;
        }

        public void setBargain_id(String bargain_id) {
            this.bargain_id = bargain_id;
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

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getBargain_ultimately_price() {
            return bargain_ultimately_price;
        }

        public void setBargain_ultimately_price(String bargain_ultimately_price) {
            this.bargain_ultimately_price = bargain_ultimately_price;
        }

        public String getFake_success_num() {
            return fake_success_num;
        }

        public void setFake_success_num(String fake_success_num) {
            this.fake_success_num = fake_success_num;
        }

        public String getGoods_url() {
            return goods_url;
        }

        public void setGoods_url(String goods_url) {
            this.goods_url = goods_url;
        }
    }
}
