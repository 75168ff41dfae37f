package com.garberia.social.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Marketing material: type video/image, local path after download, download count
 */
public class MarketingEntity extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean implements Serializable {
            private int type;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            private int shareType;

            public int getShareType() {
                return shareType;
            }

            public void setShareType(int shareType) {
                this.shareType = shareType;
            }

            private String videoUrl;

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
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

            public void setDetailImgList(List<String> detailImgList) {
                this.detailImgList = detailImgList;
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
