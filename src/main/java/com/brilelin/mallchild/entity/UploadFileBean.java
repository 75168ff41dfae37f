/*
 * Maps the reply to an image upload. getResult returns null when the reply has no result object,
 * so check it before calling getUrl.
 */
package com.brilelin.mallchild.entity;

import com.brilelin.mallchild.base.BaseBean;

/**
 * Reply to an image upload (base64): result.url
 */
public class UploadFileBean extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
