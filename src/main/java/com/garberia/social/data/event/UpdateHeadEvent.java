/*
 * Carries a single address string, stored unchanged for subscribers.
 */
package com.garberia.social.data.event;

/**
 * 回调刷新头像
 */
public class UpdateHeadEvent {

    public String url;

    public UpdateHeadEvent(String url) {
        this.url = url;
    }
}
