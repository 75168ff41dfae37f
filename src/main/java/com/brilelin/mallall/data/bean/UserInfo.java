/*
 * Member centre response: result holds the profile (nickname, mobile, avatar, level name,
 * first_leader_mobile), several money and contribution totals as strings, and two int values,
 * is_store and childstore_apply.
 */
package com.brilelin.mallall.data.bean;

import com.brilelin.mallall.base.BaseBean;

/**
 * Describe: national mall member centre (api/Member/index)
 */
public class UserInfo extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String nickname;
        private String mobile;
        private String head_pic;
        private String levelName;
        private String first_leader_mobile;
        /**
         * All the amounts are strings as sent, so showing them needs no conversion but any sum or
         * comparison does.
         */
        private String sum_money;
        private String expect_money;
        private String money;
        private String contribution_total;
        private String contribution_valid;
        /**
         * These ints default to 0 when the key is missing, and a caller cannot tell that apart
         * from a real 0.
         */
        private int is_store;
        private int childstore_apply;

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getFirst_leader_mobile() {
            return first_leader_mobile;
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

        public int getIs_store() {
            return is_store;
        }

        public int getChildstore_apply() {
            return childstore_apply;
        }
    }
}
