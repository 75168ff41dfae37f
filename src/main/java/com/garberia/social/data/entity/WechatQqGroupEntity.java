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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        private List<WechatQqGroupBean> list;

        public List<WechatQqGroupBean> getList() {
            return list;
        }

        public void setList(List<WechatQqGroupBean> list) {
            this.list = list;
        }
    }
}
