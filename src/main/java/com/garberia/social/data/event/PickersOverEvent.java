/*
 * Holds one public flag, set by the constructor for subscribers to read.
 */
package com.garberia.social.data.event;

/**
 * 选择结束
 */
public class PickersOverEvent {

    public boolean over;

    public PickersOverEvent(boolean over) {
        this.over = over;
    }
}
