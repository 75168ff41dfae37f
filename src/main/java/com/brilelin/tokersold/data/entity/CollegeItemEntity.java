/*
 * Wraps one page of college articles. The payload sits in the field named result but is read
 * through getData, and DataBean gives the total page count and the article rows.
 */
package com.brilelin.tokersold.data.entity;

import com.brilelin.tokersold.base.BaseBean;
import com.brilelin.tokersold.data.bean.CollegeItemBean;

import java.util.List;

/**
 * Wrapper of the college article page; like the other entities, the payload is the result field,
 * read through getData.
 */
public class CollegeItemEntity extends BaseBean {
    private DataBean result;

    public DataBean getData() {
        return result;
    }

    public static class DataBean {
        private int totalPage;
        private List<CollegeItemBean> list;

        /**
         * Total number of article pages, used to tell whether another page can be requested.
         */
        public int getTotalPage() {
            return totalPage;
        }

        public List<CollegeItemBean> getList() {
            return list;
        }
    }
}
