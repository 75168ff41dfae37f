/*
 * Models the reply of the activity details call: a data object holding what the detail page shows,
 * the user attached to the activity, share data and, under editorInfo, the raw fields for an edit
 * form. Nested classes are static and Serializable, so the whole tree can be passed around as one
 * object. Only the follow flag in UserInfoBean has a setter, so that flag can change on a loaded
 * object while everything else stays as parsed.
 */
package com.garberia.social.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Activity details (activityDetails). type: 0 in review, 1 running, 2 rejected, 3 ended, 4 signing
 * up, 5 closed
 */
public class ActivityDetailsBean extends BaseBean {
    /**
     * Remains null unless set by deserialization, so getData().getTitle() throws
     * NullPointerException on a reply without data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }

        /**
         * Counts arrive as strings and are shown as given; they need parsing before any
         * arithmetic.
         */
        private String readNum;

        public String getReadNum() {
            return readNum;
        }

        private String applyNum;

        public String getApplyNum() {
            return applyNum;
        }

        private String cover;

        public String getCover() {
            return cover;
        }

        private String date;

        public String getDate() {
            return date;
        }

        private String address;

        public String getAddress() {
            return address;
        }

        private String desc;

        public String getDesc() {
            return desc;
        }

        /**
         * isMy, isApply and isShare are int flags, not booleans, so they are read with numeric
         * comparisons.
         */
        private int isMy;

        public int getIsMy() {
            return isMy;
        }

        private int isApply;

        public int getIsApply() {
            return isApply;
        }

        private int isShare;

        public int getIsShare() {
            return isShare;
        }

        /**
         * Status code as listed in the class comment; for example, 3 means the activity has ended
         * and 4 that sign-up is open.
         */
        private int type;

        public int getType() {
            return type;
        }

        /**
         * The page's gallery, using the same ImgsBean type as editorInfo.imgs.
         */
        private List<ImgsBean> imgs;

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        private List<TicketInfoBean> ticketInfo;

        public List<TicketInfoBean> getTicketInfo() {
            return ticketInfo;
        }

        /**
         * ticketInfo carries only ticket ids; the full ticket fields sit in
         * editorInfo.entranceTicketList.
         */
        private ShareInfoBean shareInfo;

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        private UserInfoBean userInfo;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        private EditorInfoBean editorInfo;

        public EditorInfoBean getEditorInfo() {
            return editorInfo;
        }

        public static class ImgsBean implements Serializable {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }
        }

        public static class TicketInfoBean implements Serializable {
            private String ticketId;

            public String getTicketId() {
                return ticketId;
            }
        }

        /**
         * Profile of the user attached to the activity. userId and phone are strings, while isVip
         * and isAttention are int flags.
         */
        public static class UserInfoBean implements Serializable {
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

            private String phone;

            public String getPhone() {
                return phone;
            }

            private String userId;

            public String getUserId() {
                return userId;
            }

            private int isVip;

            public int getIsVip() {
                return isVip;
            }

            private int isAttention;

            public int getIsAttention() {
                return isAttention;
            }

            /**
             * The only setter in this class tree; it changes the follow flag on the already loaded
             * object in place.
             */
            public void setIsAttention(int isAttention) {
                this.isAttention = isAttention;
            }
        }

        /**
         * Raw values for editing the activity: region and category ids with their names, the
         * address, title and text, images, and the tickets in EntranceTicketEntity form.
         */
        public static class EditorInfoBean implements Serializable {
            /**
             * Start and end times are raw longs with no unit conversion here, so callers must
             * match the unit the server sends.
             */
            private long activityStartTime;

            public long getActivityStartTime() {
                return activityStartTime;
            }

            private long activityEndTime;

            public long getActivityEndTime() {
                return activityEndTime;
            }

            private String province;

            public String getProvince() {
                return province;
            }

            private String city;

            public String getCity() {
                return city;
            }

            private String area;

            public String getArea() {
                return area;
            }

            /**
             * Numeric ids kept beside the display names. ProvinceBean gives its id to the picker
             * as text, so provinceId 11 corresponds to the value "11".
             */
            private int provinceId;

            public int getProvinceId() {
                return provinceId;
            }

            private int cityId;

            public int getCityId() {
                return cityId;
            }

            private int areaId;

            public int getAreaId() {
                return areaId;
            }

            private String cover;

            public String getCover() {
                return cover;
            }

            /**
             * sortId and sortName pair up the same way as the fields of the same names in
             * CategoryList.ListBean.
             */
            private int sortId;

            public int getSortId() {
                return sortId;
            }

            private String sortName;

            public String getSortName() {
                return sortName;
            }

            private String detailAddress;

            public String getDetailAddress() {
                return detailAddress;
            }

            private String activityTitle;

            public String getActivityTitle() {
                return activityTitle;
            }

            private String activityDesc;

            public String getActivityDesc() {
                return activityDesc;
            }

            private List<EntranceTicketEntity> entranceTicketList;

            public List<EntranceTicketEntity> getEntranceTicketList() {
                return entranceTicketList;
            }

            private List<ImgsBean> imgs;

            public List<ImgsBean> getImgs() {
                return imgs;
            }
        }
    }
}
