package com.garberia.social.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Marketing material: type video/image, local path after download, download count
 */
public class MarketingEntity extends BaseBean {
    private DataBean data;

    public static class DataBean implements Serializable {
        private int totalPage;

        private List<RowsBean> rows;

        public static class RowsBean implements Serializable {
            private int type;

            public int getType() {
                return type;
            }

            private int shareType;

            public int getShareType() {
                return shareType;
            }

            private String videoUrl;

            public String getVideoUrl() {
                return videoUrl;
            }

            private String videoPath;

            public String getVideoPath() {
                return videoPath;
            }

            public void setVideoPath(String videoPath) {
                this.videoPath = videoPath;
            }

            private List<String> detailImgList;

            public List<String> getDetailImgList() {
                return detailImgList;
            }

            private List<String> imgListPath;

            public List<String> getImgListPath() {
                return imgListPath;
            }

            public void setImgListPath(List<String> imgListPath) {
                this.imgListPath = imgListPath;
            }

            private int downLoadNum;

            public int getDownLoadNum() {
                return downLoadNum;
            }

            public void setDownLoadNum(int downLoadNum) {
                this.downLoadNum = downLoadNum;
            }
        }
    }
}
