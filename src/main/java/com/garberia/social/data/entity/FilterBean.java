/*
 * Models the advanced contact filter options: a list of entries, each with an id, a display name
 * and a selection flag the client toggles.
 */
package com.garberia.social.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Advanced contact filter options
 */
public class FilterBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private int filterId;

            public int getFilterId() {
                return filterId;
            }

            private String filterName;

            public String getFilterName() {
                return filterName;
            }

            /**
             * A plain boolean that defaults to false, so every option starts unselected on a new
             * object.
             */
            private boolean check;

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
