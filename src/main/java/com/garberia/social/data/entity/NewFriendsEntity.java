package com.garberia.social.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * New friends (state 1 followed)
 */
public class NewFriendsEntity extends BaseBean {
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
            private int userId;

            public int getUserId() {
                return userId;
            }

            private String name;

            public String getName() {
                return name;
            }

            private String job;

            public String getJob() {
                return job;
            }

            private String company;

            public String getCompany() {
                return company;
            }

            private String avatar;

            public String getAvatar() {
                return avatar;
            }

            private int isVip;

            public int getIsVip() {
                return isVip;
            }

            private int state;

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
