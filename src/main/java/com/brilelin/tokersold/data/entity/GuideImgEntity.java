/*
 * Wraps the guide images reply. getResult is null when the reply has no result, and getGuideImgs
 * holds the image addresses in the order sent.
 */
package com.brilelin.tokersold.data.entity;

import com.brilelin.tokersold.base.BaseBean;

import java.util.List;

/**
 * Wrapper whose result field holds the guide mask images.
 */
public class GuideImgEntity extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<String> guideImgs;

        public List<String> getGuideImgs() {
            return guideImgs;
        }
    }
}
