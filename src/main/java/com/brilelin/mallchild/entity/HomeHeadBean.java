/*
 * Data for a home page header: result bundles a tkxls string, a BargainBean, a GroupBean under
 * pintuan, store info, banners and navs. The nested holders StoreInfo, BannersBean and NavsBean
 * keep their values with plain getters and setters. Nothing here validates or defaults them, so
 * every object and list field is null until set.
 */
package com.brilelin.mallchild.entity;

import com.brilelin.mallchild.base.BaseBean;

import java.util.List;

public class HomeHeadBean extends BaseBean {

    /**
     * Null until set, and each section inside it may be null as well.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean extends BaseBean{

        private String tkxls;
        private BargainBean bargain;
        /**
         * The pintuan section reuses GroupBean, so its deploy and list follow that class.
         */
        private GroupBean pintuan;
        private StoreInfo store_info;
        /**
         * banners and navs hold the nested holders below and are null, not empty, when never set.
         */
        private List<BannersBean> banners;
        private List<NavsBean> navs;

        public StoreInfo getStore_info() {
            return store_info;
        }

        public void setStore_info(StoreInfo store_info) {
            this.store_info = store_info;
        }

        public GroupBean getPintuan() {
            return pintuan;
        }

        public void setPintuan(GroupBean pintuan) {
            this.pintuan = pintuan;
        }

        public String getTkxls() {
            return tkxls;
        }

        public void setTkxls(String tkxls) {
            this.tkxls = tkxls;
        }

        public BargainBean getBargain() {
            return bargain;
        }

        public void setBargain(BargainBean bargain) {
            this.bargain = bargain;
        }

        public List<BannersBean> getBanners() {
            return banners;
        }

        public void setBanners(List<BannersBean> banners) {
            this.banners = banners;
        }

        public List<NavsBean> getNavs() {
            return navs;
        }

        public void setNavs(List<NavsBean> navs) {
            this.navs = navs;
        }



        /**
         * Store name and logo, both strings.
         */
        public static class StoreInfo extends BaseBean{

            private String store_logo;
            private String store_name;

            public String getStore_logo() {
                return store_logo;
            }

            public void setStore_logo(String store_logo) {
                this.store_logo = store_logo;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }
        }

        /**
         * One banner: an int adv_id with title, adv_code and adv_link strings; adv_id is 0 when
         * never set.
         */
        public static class BannersBean extends BaseBean{

            private int adv_id;
            private String title;
            private String adv_code;
            private String adv_link;

            public String getAdv_code() {
                return adv_code;
            }

            public void setAdv_code(String adv_code) {
                this.adv_code = adv_code;
            }

            public int getAdv_id() {
                return adv_id;
            }

            public void setAdv_id(int adv_id) {
                this.adv_id = adv_id;
            }

            public String getAdv_link() {
                return adv_link;
            }

            public void setAdv_link(String adv_link) {
                this.adv_link = adv_link;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * One nav entry: an int nav_id with nav_title, nav_url and img strings; nav_id is 0 when
         * never set.
         */
        public static class NavsBean extends BaseBean{

            private int nav_id;
            private String nav_title;
            private String nav_url;
            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getNav_id() {
                return nav_id;
            }

            public void setNav_id(int nav_id) {
                this.nav_id = nav_id;
            }

            public String getNav_url() {
                return nav_url;
            }

            public void setNav_url(String nav_url) {
                this.nav_url = nav_url;
            }

            public String getNav_title() {
                return nav_title;
            }

            public void setNav_title(String nav_title) {
                this.nav_title = nav_title;
            }
        }
    }
}
