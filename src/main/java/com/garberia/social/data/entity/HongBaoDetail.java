package com.garberia.social.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Red packet details (redPackDetail)
 */
public class HongBaoDetail extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String nickname;

        public String getNickname() {
            return nickname;
        }

        private String avatar;

        private String accept_author_money;

        public String getAccept_author_money() {
            return accept_author_money;
        }

        private String numPull;

        public String getNumPull() {
            return numPull;
        }

        private String num;

        public String getNum() {
            return num;
        }

        private String amount;

        public String getAmount() {
            return amount;
        }

        private String comment;

        public String getComment() {
            return comment;
        }

        private List<AcceptDataBean> acceptData;

        public List<AcceptDataBean> getAcceptData() {
            return acceptData;
        }

        public static class AcceptDataBean implements Serializable {
            private String avatar;

            public String getAvatar() {
                return avatar;
            }

            private String nickname;

            public String getNickname() {
                return nickname;
            }

            private String date;

            public String getDate() {
                return date;
            }

            private String money;

            public String getMoney() {
                return money;
            }
        }
    }
}
