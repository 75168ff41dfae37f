/*
 * Hot search response: a plain list of keywords under result.
 */
package com.brilelin.mallall.data.bean;

import com.brilelin.mallall.base.BaseBean;

import java.util.List;

/**
 * Describe: hot search words (api/Index/search_key_list); the payload sits in result and is read as
 * getData
 */
public class SearchHotEntity extends BaseBean {

    private DataBean result;

    public DataBean getData() {
        return result;
    }

    public static class DataBean {
        /**
         * Stays null when the response has no list, so check it before iterating.
         */
        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
