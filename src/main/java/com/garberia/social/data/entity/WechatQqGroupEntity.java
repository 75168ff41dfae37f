package com.garberia.social.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * WeChat/QQ cards, paged (qqWechatList)
 */
public class WechatQqGroupEntity extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

        private List<WechatQqGroupBean> list;

        public List<WechatQqGroupBean> getList() {
            return list;
        }
    }
}
