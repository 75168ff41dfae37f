/*
 * Holds the member centre reply. ResultBean carries the profile fields, the balance and
 * contribution amounts as text, and three order counts, and it is Serializable so it can travel in
 * an Intent or Bundle. ListBean groups ModuleListBean rows under a module name and id. These rows
 * have setters so they can be filled in locally, while the profile fields, apart from the avatar,
 * can only be read. Keep field names as they are: the reply's values are bound to these exact
 * field names.
 */
package com.brilelin.mallchild.entity;

import com.brilelin.mallchild.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Sub-mall member centre (api/Member/index): profile, amounts, order counts;
 * ListBean/ModuleListBean are the local service rows of the mine page.
 */
public class UserInfo extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * The nested ListBean classes are not fields of ResultBean, so they are not part of its
     * serialised form. Each one implements Serializable on its own.
     */
    public static class ResultBean implements Serializable {
        private String nickname;
        private String mobile;
        private String head_pic;
        /**
         * real_status is an int flag, read as sent; it is 0 when the reply leaves it out.
         */
        private int real_status;
        private String true_name;
        private String first_leader_mobile;
        private String birthday;
        /**
         * sex is an int code with the same default of 0 when the key is absent.
         */
        private int sex;
        private String levelName;
        /**
         * Amounts are text as sent. Parse them before any arithmetic, for example before comparing
         * money with expect_money.
         */
        private String sum_money;
        private String expect_money;
        private String money;
        private String contribution_total;
        private String contribution_valid;
        /**
         * The order counts default to 0, so a missing key reads the same as having no orders of
         * that kind.
         */
        private int unpaid_order_num;
        private int unshipped_order_num;
        private int unreceived_order_num;

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHead_pic() {
            return head_pic;
        }

        /**
         * This is the only writable profile field, so the avatar can be changed in place while
         * every other field stays as received.
         */
        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public int getReal_status() {
            return real_status;
        }

        public String getTrue_name() {
            return true_name;
        }

        public String getFirst_leader_mobile() {
            return first_leader_mobile;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getSex() {
            return sex;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getSum_money() {
            return sum_money;
        }

        public String getExpect_money() {
            return expect_money;
        }

        public String getMoney() {
            return money;
        }

        public String getContribution_total() {
            return contribution_total;
        }

        public String getContribution_valid() {
            return contribution_valid;
        }

        public int getUnpaid_order_num() {
            return unpaid_order_num;
        }

        public int getUnshipped_order_num() {
            return unshipped_order_num;
        }

        public int getUnreceived_order_num() {
            return unreceived_order_num;
        }

        /**
         * One section of rows: a titled module with its id and its row list.
         */
        public static class ListBean implements Serializable {
            private String moduleName;
            private int moduleId;
            private List<ModuleListBean> moduleList;

            public String getModuleName() {
                return moduleName;
            }

            public void setModuleName(String moduleName) {
                this.moduleName = moduleName;
            }

            public int getModuleId() {
                return moduleId;
            }

            public void setModuleId(int moduleId) {
                this.moduleId = moduleId;
            }

            public List<ModuleListBean> getModuleList() {
                return moduleList;
            }

            /**
             * The given list is stored as is, not copied, so later changes to it show through
             * getModuleList.
             */
            public void setModuleList(List<ModuleListBean> moduleList) {
                this.moduleList = moduleList;
            }

            /**
             * One entry in a module's list. markId, isEnter and tipMsg have getters only, so they
             * keep their defaults (0, 0 and null) unless deserialisation sets them.
             */
            public static class ModuleListBean implements Serializable {
                private int parentId;
                private int signId;
                private int markId;
                private int isEnter;
                private int imgDrawable;
                private int orderNoNum;
                private String title;
                private String serveDetailUrl;
                private String tipMsg;

                public int getParentId() {
                    return parentId;
                }

                public void setParentId(int parentId) {
                    this.parentId = parentId;
                }

                public int getSignId() {
                    return signId;
                }

                public void setSignId(int signId) {
                    this.signId = signId;
                }

                public int getMarkId() {
                    return markId;
                }

                public int getIsEnter() {
                    return isEnter;
                }

                public int getImgDrawable() {
                    return imgDrawable;
                }

                public void setImgDrawable(int imgDrawable) {
                    this.imgDrawable = imgDrawable;
                }

                public int getOrderNoNum() {
                    return orderNoNum;
                }

                public void setOrderNoNum(int orderNoNum) {
                    this.orderNoNum = orderNoNum;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getServeDetailUrl() {
                    return serveDetailUrl;
                }

                public void setServeDetailUrl(String serveDetailUrl) {
                    this.serveDetailUrl = serveDetailUrl;
                }

                public String getTipMsg() {
                    return tipMsg;
                }
            }
        }
    }
}
