package com.garberia.social.data.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Moments list. type: 1 text and images, 2 link, 3 advert; orizontal: 0 square, 1 portrait, 2
 * landscape
 */
public class MomentsEntity extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        private CardInfoBean cardInfo;

        public CardInfoBean getCardInfo() {
            return cardInfo;
        }
    }

    public static class CardInfoBean implements Serializable {
        private String coverUrl;

        public String getCoverUrl() {
            return coverUrl;
        }

        private String nickName;

        public String getNickName() {
            return nickName;
        }

        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }

    public static class LinkInfo implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        private String detailUrl;

        public String getDetailUrl() {
            return detailUrl;
        }

        private String linkContent;

        public String getLinkContent() {
            return linkContent;
        }

        private int signId;

        public int getSignId() {
            return signId;
        }

        private int markId;

        public int getMarkId() {
            return markId;
        }
    }

    public static class ListBean extends MarketingEntity.DataBean.RowsBean {
        private int momentsId;

        public int getMomentsId() {
            return momentsId;
        }

        private int userId;

        public int getUserId() {
            return userId;
        }

        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        private String nickName;

        public String getNickName() {
            return nickName;
        }

        private String time;

        public String getTime() {
            return time;
        }

        private String content;

        public String getContent() {
            return content;
        }

        private boolean more;

        public boolean isMore() {
            return more;
        }

        public void setMore(boolean more) {
            this.more = more;
        }

        private int orizontal;

        public int getOrizontal() {
            return orizontal;
        }

        private int isDelete;

        public int getIsDelete() {
            return isDelete;
        }

        private LinkInfo linkInfo;

        public LinkInfo getLinkInfo() {
            return linkInfo;
        }
    }
}
