/*
 * Groups the content for one index screen: one headline object plus six lists that all share the
 * CloudIndexListBean element type. Everything is exposed through plain getters and setters, with
 * no validation and no defaults.
 */
package com.garberia.social.data.bean;

import com.garberia.social.base.BaseBean;

public class CloudIndexBean extends BaseBean {

    /**
     * None of these fields has an initializer, so every getter returns null until its setter has
     * run; callers must null-check before iterating.
     */
    private HeadlineListBean headlineList;
    /**
     * All six lists use the same element type, so their items can be handled by shared code
     * without any conversion.
     */
    private java.util.List<CloudIndexListBean> bannerList;
    private java.util.List<CloudIndexListBean> menuList;
    private java.util.List<CloudIndexListBean> businessCardList;
    private java.util.List<CloudIndexListBean> hotGroupList;
    private java.util.List<CloudIndexListBean> topicList;
    private java.util.List<CloudIndexListBean> activityList;

    public HeadlineListBean getHeadlineList() {
        return headlineList;
    }

    public void setHeadlineList(HeadlineListBean headlineList) {
        this.headlineList = headlineList;
    }

    public java.util.List<CloudIndexListBean> getBannerList() {
        return bannerList;
    }

    /**
     * Setters store the caller's list reference itself, so later changes to that list show through
     * the getter.
     */
    public void setBannerList(java.util.List<CloudIndexListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public java.util.List<CloudIndexListBean> getMenuList() {
        return menuList;
    }

    public void setMenuList(java.util.List<CloudIndexListBean> menuList) {
        this.menuList = menuList;
    }

    public java.util.List<CloudIndexListBean> getBusinessCardList() {
        return businessCardList;
    }

    public void setBusinessCardList(java.util.List<CloudIndexListBean> businessCardList) {
        this.businessCardList = businessCardList;
    }

    public java.util.List<CloudIndexListBean> getHotGroupList() {
        return hotGroupList;
    }

    public void setHotGroupList(java.util.List<CloudIndexListBean> hotGroupList) {
        this.hotGroupList = hotGroupList;
    }

    public java.util.List<CloudIndexListBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(java.util.List<CloudIndexListBean> topicList) {
        this.topicList = topicList;
    }

    public java.util.List<CloudIndexListBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(java.util.List<CloudIndexListBean> activityList) {
        this.activityList = activityList;
    }
}
