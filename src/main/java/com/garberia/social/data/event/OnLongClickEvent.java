/*
 * Carries one image address; the no-argument constructor leaves imgUrl null.
 */
package com.garberia.social.data.event;

/**
 * 长按事件
 */
public class OnLongClickEvent {

    public String imgUrl;

    public OnLongClickEvent() {
    }

    public OnLongClickEvent(String imgUrl) {
        this.imgUrl = imgUrl;
    }

}
