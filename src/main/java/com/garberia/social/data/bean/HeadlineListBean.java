/*
 * One page of headline results: the items, plus the total item and page counts that let a caller
 * see whether more pages remain.
 */
package com.garberia.social.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Headlines page data
 */
public class HeadlineListBean implements Serializable {
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    private int totalPage;

    public int getTotalPage() {
        return totalPage;
    }

    private List<CloudIndexListBean> list;

    public List<CloudIndexListBean> getList() {
        return list;
    }
}
