package com.garberia.social.data.event;

/**
 * 微信支付结果：0 成功，-1 失败，-2 取消
 */
public class WxPayFromEvent {
    private int type;

    public WxPayFromEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
