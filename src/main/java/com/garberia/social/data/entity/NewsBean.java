package com.garberia.social.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * News list
 */
public class NewsBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            private String title;

            public String getTitle() {
                return title;
            }

            private String readNum;

            public String getReadNum() {
                return readNum;
            }

            private String date;

            public String getDate() {
                return date;
            }

            private int newsId;

            public int getNewsId() {
                return newsId;
            }

            private String detailUrl;

            public String getDetailUrl() {
                return detailUrl;
            }
        }
    }
}
