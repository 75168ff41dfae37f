/*
 * Pairs a new checked state with the position it applies to; position is not range-checked here.
 */
package com.garberia.social.data.event;

/**
 * 选中状态变化
 */
public class PickersCheckEvent {

    public boolean isCheck;
    public int position;

    public PickersCheckEvent(boolean isCheck,int position) {
        this.isCheck = isCheck;
        this.position = position;
    }

}
