/*
 * Response model for hot search words, nested as result.list. getResult and getList return null
 * unless those fields were filled.
 */
package com.brilelin.frame.data.entity;

import com.brilelin.frame.base.LibBaseBean;

import java.util.List;

/**
 * Hot search words: result.list holds the words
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
