/*
 * Models the face-to-face group reply: a state number, the group's id and name, and the avatar
 * URLs of its members.
 */
package com.garberia.social.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Face-to-face group: state, group, member avatars
 */
public class FaceGroupListEntity extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * A public msg inside data, separate from the msg in BaseBean; getMsg on the reply never
         * reads this one.
         */
        public String msg;
        /**
         * An int with no mapping to meanings here.
         */
        private int state;

        public int getState() {
            return state;
        }

        private String groupId;

        public String getGroupId() {
            return groupId;
        }

        private String groupName;

        public String getGroupName() {
            return groupName;
        }

        private List<FaceListBean> faceList;

        public List<FaceListBean> getFaceList() {
            return faceList;
        }

        public static class FaceListBean implements Serializable {
            private String faceUrl;

            public String getFaceUrl() {
                return faceUrl;
            }
        }
    }
}
