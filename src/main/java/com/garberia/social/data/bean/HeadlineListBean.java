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

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    private int totalPage;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    private List<CloudIndexListBean> list;

    public List<CloudIndexListBean> getList() {
        return list;
    }

    public void setList(List<CloudIndexListBean> list) {
        this.list = list;
    }
}
