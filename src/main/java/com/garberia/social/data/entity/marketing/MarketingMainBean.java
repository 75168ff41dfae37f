/*
 * Holds a marketing response as plain getter/setter beans. The top-level bean adds one data field
 * to BaseBean, and that data holds a list of banners and a list of named groups, each group with
 * its own item list. Every field starts as null and stays null until something sets it, so callers
 * must null-check the lists before iterating. Getters return the stored list itself, not a copy,
 * so changes made through a getter's result are seen by the bean.
 */
package com.garberia.social.data.entity.marketing;

import com.garberia.social.base.BaseBean;

import java.util.List;

public class MarketingMainBean extends BaseBean {

    /**
     * Null until setData is called; getData then returns that same DataBean instance.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing MarketingMainBean instance.
     */
    public static class DataBean {
        /**
         * Banner entries in list order; null when unset, which callers must treat apart from an
         * empty list.
         */
        private List<BannerBean> banner;
        /**
         * Groups of items, each carrying its own name and item list.
         */
        private List<UtilsBean> utils;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<UtilsBean> getUtils() {
            return utils;
        }

        public void setUtils(List<UtilsBean> utils) {
            this.utils = utils;
        }

        /**
         * One banner: an image address, two identifiers and a detail address, all kept as strings
         * with no checks on format or presence.
         */
        public static class BannerBean {

            private String imgUrl;
            private String signId;
            private String markId;
            private String detailUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getSignId() {
                return signId;
            }

            public void setSignId(String signId) {
                this.signId = signId;
            }

            public String getMarkId() {
                return markId;
            }

            public void setMarkId(String markId) {
                this.markId = markId;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }
        }

        /**
         * A named group whose items live in utilsItem; the name and the list are set
         * independently, so either may be null while the other is set.
         */
        public static class UtilsBean {

            private String utilsName;
            private List<UtilsItemBean> utilsItem;

            public String getUtilsName() {
                return utilsName;
            }

            public void setUtilsName(String utilsName) {
                this.utilsName = utilsName;
            }

            public List<UtilsItemBean> getUtilsItem() {
                return utilsItem;
            }

            public void setUtilsItem(List<UtilsItemBean> utilsItem) {
                this.utilsItem = utilsItem;
            }

            /**
             * One item inside a group; it shares imgUrl, signId and markId with BannerBean but has
             * a title where BannerBean has detailUrl.
             */
            public static class UtilsItemBean {

                private String title;
                private String imgUrl;
                private String signId;
                private String markId;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public String getSignId() {
                    return signId;
                }

                public void setSignId(String signId) {
                    this.signId = signId;
                }

                public String getMarkId() {
                    return markId;
                }

                public void setMarkId(String markId) {
                    this.markId = markId;
                }
            }
        }
    }
}
