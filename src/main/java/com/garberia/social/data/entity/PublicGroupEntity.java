package com.garberia.social.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Public groups list
 */
public class PublicGroupEntity extends BaseBean {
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
            private int groupId;

            public int getGroupId() {
                return groupId;
            }

            private String groupName;

            public String getGroupName() {
                return groupName;
            }

            private String groupIcon;

            public String getGroupIcon() {
                return groupIcon;
            }

            private String groupIntro;

            public String getGroupIntro() {
                return groupIntro;
            }

            private String num;

            public String getNum() {
                return num;
            }
        }
    }
}
