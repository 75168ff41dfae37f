package com.garberia.social.data.event;

/**
 * WeChat pay result: 0 success, -1 failure, -2 cancelled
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
