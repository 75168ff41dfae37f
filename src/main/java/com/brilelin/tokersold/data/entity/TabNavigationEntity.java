/*
 * Describes a tab navigation bar as a BaseBean whose data field holds a DataBean. The DataBean has
 * bar-wide colour strings, a background image URL, an isChangeSkin flag and a list of ListBean
 * entries. Each ListBean describes one tab: its selected and unselected image URLs, its titles,
 * its title colours and an isShowtitle value. DataBean and ListBean also extend BaseBean. Unlike
 * the other wrappers here, the payload field is named data rather than result.
 */
package com.brilelin.tokersold.data.entity;

import com.brilelin.tokersold.base.BaseBean;

import java.util.List;

public class TabNavigationEntity extends BaseBean {
    private DataBean data;
    public DataBean getData() {
        return data;
    }
    public void setData(DataBean data) {
        this.data = data;
    }
    public static class DataBean extends BaseBean {

        /**
         * The colours and the URL stay null until set; only isChangeSkin has a default.
         */
        private String backImgColor;
        private String backImgUrl;
        /**
         * These match same-named fields on each ListBean, and this class does not decide which one
         * applies.
         */
        private String titleColor;
        private String selectedTitleColor;
        /**
         * This is a String flag defaulting to "0", not a boolean, so test it with equals, as in
         * "0".equals(getIsChangeSkin()). It can become null if set to null.
         */
        private String isChangeSkin="0";
        /**
         * Stays null until set, and each element describes one tab.
         */
        private List<ListBean> list;

        public String getBackImgColor() {
            return backImgColor;
        }

        public void setBackImgColor(String backImgColor) {
            this.backImgColor = backImgColor;
        }

        public String getBackImgUrl() {
            return backImgUrl;
        }

        public void setBackImgUrl(String backImgUrl) {
            this.backImgUrl = backImgUrl;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public void setTitleColor(String titleColor) {
            this.titleColor = titleColor;
        }

        public String getSelectedTitleColor() {
            return selectedTitleColor;
        }

        public void setSelectedTitleColor(String selectedTitleColor) {
            this.selectedTitleColor = selectedTitleColor;
        }

        public String getIsChangeSkin() {
            return isChangeSkin;
        }

        public void setIsChangeSkin(String isChangeSkin) {
            this.isChangeSkin = isChangeSkin;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One tab entry that pairs a selected and an unselected image URL, and a title with a
         * selectedTitle. Each value is null until set.
         */
        public static class ListBean extends BaseBean {

            private String selectedImgUrl;
            private String titleColor;
            private String selectedTitleColor;
            private String unSelectedImgUrl;
            private String title;
            private String selectedTitle;
            /**
             * This is an int that reads 0 until set, and this class gives no meaning to particular
             * values.
             */
            private int isShowtitle;

            public String getSelectedImgUrl() {
                return selectedImgUrl;
            }

            public void setSelectedImgUrl(String selectedImgUrl) {
                this.selectedImgUrl = selectedImgUrl;
            }

            public String getTitleColor() {
                return titleColor;
            }

            public void setTitleColor(String titleColor) {
                this.titleColor = titleColor;
            }

            public String getSelectedTitleColor() {
                return selectedTitleColor;
            }

            public void setSelectedTitleColor(String selectedTitleColor) {
                this.selectedTitleColor = selectedTitleColor;
            }

            public String getUnSelectedImgUrl() {
                return unSelectedImgUrl;
            }

            public void setUnSelectedImgUrl(String unSelectedImgUrl) {
                this.unSelectedImgUrl = unSelectedImgUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSelectedTitle() {
                return selectedTitle;
            }

            public void setSelectedTitle(String selectedTitle) {
                this.selectedTitle = selectedTitle;
            }

            public int getIsShowtitle() {
                return isShowtitle;
            }

            public void setIsShowtitle(int isShowtitle) {
                this.isShowtitle = isShowtitle;
            }
        }
    }

}
