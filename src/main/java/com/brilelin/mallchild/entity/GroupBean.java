/*
 * Data holder for a pintuan section shaped like BargainBean: a deploy block of display settings
 * plus a list of entries. Every field is exposed through plain getters and setters with no checks.
 * Each scalar field except the entry's type is a string.
 */
package com.brilelin.mallchild.entity;

import com.brilelin.mallchild.base.BaseBean;

import java.util.List;

public class GroupBean extends BaseBean {

    /**
     * deploy and list stay null until set.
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
     * Section settings: pintuan_name, pintuan_image, pintuan_color, scene and tag_color, all
     * strings.
     */
    public static class DeployBean extends BaseBean {

        private String pintuan_name;
        private String pintuan_image;
        private String pintuan_color;
        private String scene;
        private String tag_color;

        public String getPintuan_image() {
            return pintuan_image;
        }

        public void setPintuan_image(String pintuan_image) {
            this.pintuan_image = pintuan_image;
        }

        public String getPintuan_name() {
            return pintuan_name;
        }

        public void setPintuan_name(String pintuan_name) {
            this.pintuan_name = pintuan_name;
        }

        public String getPintuan_color() {
            return pintuan_color;
        }

        public void setPintuan_color(String pintuan_color) {
            this.pintuan_color = pintuan_color;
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
    }

    /**
     * One list entry, keyed by pintuan_id and goods_id, with image, title, stock, two prices, two
     * links and fake_success_num.
     */
    public static class ListBean extends BaseBean {

        private String pintuan_id;
        private String goods_id;
        private String goods_img_480;
        private String title;
        /**
         * goods_storage and goods_price are strings here, while GroupListBean's entry holds the
         * same two names as ints, so values cannot move between the two without conversion.
         */
        private String goods_storage;
        private String goods_price;
        /**
         * pintuan_price sits beside goods_price; neither is parsed or compared here.
         */
        private String pintuan_price;
        /**
         * goods_url and store_url are separate link strings.
         */
        private String goods_url;
        private String store_url;
        private String fake_success_num;
        /**
         * type is the only int, 0 when never set.
         */
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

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

        public String getGoods_storage() {
            return goods_storage;
        }

        public void setGoods_storage(String goods_storage) {
            this.goods_storage = goods_storage;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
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
