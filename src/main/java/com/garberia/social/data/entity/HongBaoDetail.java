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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String nickname;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        private String accept_author_money;

        public String getAccept_author_money() {
            return accept_author_money;
        }

        public void setAccept_author_money(String accept_author_money) {
            this.accept_author_money = accept_author_money;
        }

        private String numPull;

        public String getNumPull() {
            return numPull;
        }

        public void setNumPull(String numPull) {
            this.numPull = numPull;
        }

        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        private String amount;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        private String comment;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        private List<AcceptDataBean> acceptData;

        public List<AcceptDataBean> getAcceptData() {
            return acceptData;
        }

        public void setAcceptData(List<AcceptDataBean> acceptData) {
            this.acceptData = acceptData;
        }

        public static class AcceptDataBean implements Serializable {
            private String avatar;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            private String nickname;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            private String date;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            private String money;

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
