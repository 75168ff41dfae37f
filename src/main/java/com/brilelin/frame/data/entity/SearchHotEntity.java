package com.brilelin.frame.data.entity;

import com.brilelin.frame.base.LibBaseBean;

import java.util.List;

/**
 * 搜索热词：result.list 为热词列表
 */
public class SearchHotEntity extends LibBaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
