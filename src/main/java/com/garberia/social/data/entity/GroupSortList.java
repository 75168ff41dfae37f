package com.garberia.social.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * My activities page: activity types and banners
 */
public class GroupSortList extends BaseBean {
    private DataBean data;

    public static class DataBean implements Serializable {
        private List<GroupActivitiesTypes> groupActivitiesTypes;

        public List<GroupActivitiesTypes> getGroupActivitiesTypes() {
            return groupActivitiesTypes;
        }

        private List<BannerBean> banners;

        public List<BannerBean> getBanners() {
            return banners;
        }

        public static class GroupActivitiesTypes implements Serializable {
            private int isShow;

            public int getIsShow() {
                return isShow;
            }

            private String activityIcon;

            public String getActivityIcon() {
                return activityIcon;
            }

            private String activityTitle;

            public String getActivityTitle() {
                return activityTitle;
            }
        }

        public static class BannerBean implements Serializable {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            private int signId;

            public int getSignId() {
                return signId;
            }

            private int markId;

            public int getMarkId() {
                return markId;
            }

            private String detailUrll;

            public String getDetailUrll() {
                return detailUrll;
            }
        }
    }
}
