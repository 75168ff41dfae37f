/*
 * Models a page of the contacts list reply and makes each contact indexable by the index library.
 * DataBean holds the page count, a new-contacts count and the contacts. ListBean is declared
 * beside DataBean rather than inside it, so it is referenced as ConnectionEntity.ListBean. Each
 * contact gives its name as the field to index. The library hands back the pinyin, which is kept
 * in a transient field so neither Java serialization nor Gson writes it.
 */
package com.garberia.social.data.entity;

import me.yokeyword.indexablerv.IndexableEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Contacts list
 */
public class ConnectionEntity extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

        /**
         * A count separate from the list size; it is not derived from list here.
         */
        private int newNum;

        public int getNewNum() {
            return newNum;
        }

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    public static class ListBean implements IndexableEntity, Serializable {
        /**
         * userId is numeric while cloudId and account are strings. They are separate identifiers,
         * and none is derived from another here.
         */
        private int userId;

        public int getUserId() {
            return userId;
        }

        private String cloudId;

        public String getCloudId() {
            return cloudId;
        }

        private String account;

        public String getAccount() {
            return account;
        }

        private String avatar;

        public String getAvatar() {
            return avatar;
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

        /**
         * Company label colours arrive as strings and are not parsed here.
         */
        private String companyTextColor;

        public String getCompanyTextColor() {
            return companyTextColor;
        }

        private String companyBgColor;

        public String getCompanyBgColor() {
            return companyBgColor;
        }

        private String region;

        public String getRegion() {
            return region;
        }

        private String sort;

        public String getSort() {
            return sort;
        }

        private String phone;

        public String getPhone() {
            return phone;
        }

        /**
         * isCheck, isDownload, isAttention and isEnable are int flags with setters, so a list row
         * can be changed in place.
         */
        private int isCheck;

        public int getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }

        private int isDownload;

        public int getIsDownload() {
            return isDownload;
        }

        public void setIsDownload(int isDownload) {
            this.isDownload = isDownload;
        }

        private int isAttention;

        public int getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        private int isEnable;

        public int getIsEnable() {
            return isEnable;
        }

        public void setIsEnable(int isEnable) {
            this.isEnable = isEnable;
        }

        private transient String pinyin;

        /**
         * Builds the index from the name
         */
        @Override
        public String getFieldIndexBy() {
            return name;
        }

        @Override
        public void setFieldPinyinIndexBy(String pinyin) {
            this.pinyin = pinyin;
        }
    }
}
