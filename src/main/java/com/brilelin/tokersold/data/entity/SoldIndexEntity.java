/*
 * Response wrapper for the sold index data. It is a BaseBean whose result is a ResultBean grouping
 * one BackGroundBean, the SoldIndexUserBean profile, and lists of banner and notice beans. Nothing
 * here sets defaults, so result and every ResultBean field stay null until set. The two lists may
 * therefore be null rather than empty, so check them before iterating.
 */
package com.brilelin.tokersold.data.entity;

import com.brilelin.tokersold.base.BaseBean;
import com.brilelin.tokersold.data.bean.BackGroundBean;
import com.brilelin.tokersold.data.bean.SoldIndexBannerBean;
import com.brilelin.tokersold.data.bean.SoldIndexNoticeBean;
import com.brilelin.tokersold.data.bean.SoldIndexUserBean;

import java.util.List;

public class SoldIndexEntity extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * The bgList field is a single BackGroundBean, not a collection.
         */
        private BackGroundBean bgList;

        public BackGroundBean getBgList() {
            return bgList;
        }

        public void setBgList(BackGroundBean bgList) {
            this.bgList = bgList;
        }

        /**
         * The reference may be null, and the empty-string defaults of SoldIndexUserBean apply only
         * once an instance exists.
         */
        private SoldIndexUserBean userData;
        private List<SoldIndexBannerBean> bannerList;
        private List<SoldIndexNoticeBean> noticesList;

        public SoldIndexUserBean getUserData() {
            return userData;
        }

        public void setUserData(SoldIndexUserBean userData) {
            this.userData = userData;
        }

        public List<SoldIndexBannerBean> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<SoldIndexBannerBean> bannerList) {
            this.bannerList = bannerList;
        }

        public List<SoldIndexNoticeBean> getNoticesList() {
            return noticesList;
        }

        public void setNoticesList(List<SoldIndexNoticeBean> noticesList) {
            this.noticesList = noticesList;
        }
    }

}
