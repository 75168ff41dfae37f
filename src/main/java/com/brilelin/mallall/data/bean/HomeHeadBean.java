/*
 * Home header response that groups four blocks: banner ads, navigation entries, one bargain block
 * and one group-buy block. The last two use entity classes from the child mall.
 */
package com.brilelin.mallall.data.bean;

import com.brilelin.mallall.base.BaseBean;
import com.brilelin.mallchild.entity.BargainBean;
import com.brilelin.mallchild.entity.GroupBean;

import java.util.List;

/**
 * Describe: national mall home header (api/Index/getIndexAdList): banners, navigation, bargains,
 * group buys
 */
public class HomeHeadBean extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * A block absent from the response stays null, so each getter may return null.
         */
        private List<BannersBean> banners;
        private List<NavsBean> navs;
        private BargainBean bargain;
        /**
         * The field keeps the response key pintuan while its getter is named getGroupBean;
         * renaming the field would break the mapping to that key.
         */
        private GroupBean pintuan;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public List<NavsBean> getNavs() {
            return navs;
        }

        public BargainBean getBargain() {
            return bargain;
        }

        public GroupBean getGroupBean() {
            return pintuan;
        }

        /**
         * A banner carries its code, link and title, and a nav entry carries an image, title and
         * URL, all strings as sent.
         */
        public static class BannersBean {
            private String adv_code;
            private String adv_link;
            private String adv_title;

            public String getAdv_code() {
                return adv_code;
            }

            public String getAdv_link() {
                return adv_link;
            }

            public String getAdv_title() {
                return adv_title;
            }
        }

        public static class NavsBean {
            private String img;
            private String nav_title;
            private String nav_url;

            public String getImg() {
                return img;
            }

            public String getNav_title() {
                return nav_title;
            }

            public String getNav_url() {
                return nav_url;
            }
        }
    }
}
