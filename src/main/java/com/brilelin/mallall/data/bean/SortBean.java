/*
 * Category list response: each entry has an int id, a name and a local isCheck flag that marks the
 * selected category.
 */
package com.brilelin.mallall.data.bean;

import com.brilelin.mallall.base.BaseBean;

import java.util.List;

/**
 * Describe: goods categories (api/Index/getGoodsClass)
 */
public class SortBean extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int gc_id;
            private String gc_name;
            /**
             * Starts false on every parsed entry, and setCheck is the only way to change it;
             * selection state therefore lives on these objects, so moving the selection means
             * clearing the old entry as well.
             */
            private boolean isCheck;

            public int getGc_id() {
                return gc_id;
            }

            public String getGc_name() {
                return gc_name;
            }

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }
        }
    }
}
