package com.garberia.social.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * My activities page: activity types and banners
 */
public class GroupSortList extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<GroupActivitiesTypes> groupActivitiesTypes;

        public List<GroupActivitiesTypes> getGroupActivitiesTypes() {
            return groupActivitiesTypes;
        }

        public void setGroupActivitiesTypes(List<GroupActivitiesTypes> groupActivitiesTypes) {
            this.groupActivitiesTypes = groupActivitiesTypes;
        }

        private List<BannerBean> banners;

        public List<BannerBean> getBanners() {
            return banners;
        }

        public void setBanners(List<BannerBean> banners) {
            this.banners = banners;
        }

        public static class GroupActivitiesTypes implements Serializable {
            private int isShow;

            public int getIsShow() {
                return isShow;
            }

            public void setIsShow(int isShow) {
                this.isShow = isShow;
            }

            private String activityIcon;

            public String getActivityIcon() {
                return activityIcon;
            }

            public void setActivityIcon(String activityIcon) {
                this.activityIcon = activityIcon;
            }

            private String activityTitle;

            public String getActivityTitle() {
                return activityTitle;
            }

            public void setActivityTitle(String activityTitle) {
                this.activityTitle = activityTitle;
            }
        }

        public static class BannerBean implements Serializable {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            private int signId;

            public int getSignId() {
                return signId;
            }

            public void setSignId(int signId) {
                this.signId = signId;
            }

            private int markId;

            public int getMarkId() {
                return markId;
            }

            public void setMarkId(int markId) {
                this.markId = markId;
            }

            private String detailUrll;

            public String getDetailUrll() {
                return detailUrll;
            }

            public void setDetailUrll(String detailUrll) {
                this.detailUrll = detailUrll;
            }
        }
    }
}
