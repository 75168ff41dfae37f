/*
 * Models the industry category reply and makes each category usable as a single-level picker
 * option. The name is the displayed text, and the id, as a string, is the value.
 */
package com.garberia.social.data.entity;

import java.io.Serializable;
import java.util.List;
import org.jaaksi.pickerview.dataset.OptionDataSet;

/**
 * Industry categories
 */
public class CategoryList extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable, OptionDataSet {
            private int sortId;

            public int getSortId() {
                return sortId;
            }

            private String sortName;

            public String getSortName() {
                return sortName;
            }

            /**
             * Client-side selection flag; it starts false on a new object.
             */
            private boolean check;

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            /**
             * Always null: a category has no child options here.
             */
            @Override
            public List<? extends OptionDataSet> getSubs() {
                return null;
            }

            @Override
            public CharSequence getCharSequence() {
                return sortName;
            }

            /**
             * sortId 5 gives the value "5", so lookups by value compare strings.
             */
            @Override
            public String getValue() {
                return String.valueOf(sortId);
            }
        }
    }
}
