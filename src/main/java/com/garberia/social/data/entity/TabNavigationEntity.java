/*
 * Describes a tab bar setup as a BaseBean with a DataBean payload: bar-wide background and title
 * colours plus a list of per-tab entries. DataBean holds the shared look and the skin flag, and
 * each ListBean carries one tab's selected and unselected images and titles. All values are
 * Strings except the int isShowtitle, and nothing here parses colours or checks the list.
 */
package com.garberia.social.data.entity;

import java.util.List;

public class TabNavigationEntity extends BaseBean {


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested static bean for the payload; its fields stay null until set, except isChangeSkin.
     */
    public static class DataBean extends BaseBean {
        /**
         * Colours and URLs are kept as raw text; no format is checked here.
         */
        private String backImgColor;
        private String backImgUrl;
        private String titleColor;
        private String selectedTitleColor;
        /**
         * Starts as the text "0" rather than null, so readers get a value even when no skin
         * setting was supplied.
         */
        private String isChangeSkin = "0";

        /**
         * Null until setList is called, so callers must tell a missing list apart from an empty
         * one.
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
         * One tab entry; each holds its own title colours, which may differ from the bar-wide ones
         * in DataBean.
         */
        public static class ListBean extends BaseBean {
            private String title;
            private String selectedImgUrl;
            private String titleColor;
            private String selectedTitleColor;
            private String unSelectedImgUrl;
            private String selectedTitle;
            /**
             * A plain int with 0 as the default when never set; what other values mean is left to
             * callers.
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
