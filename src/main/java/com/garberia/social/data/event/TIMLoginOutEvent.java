/*
 * Holds the logout outcome flag, set once in the constructor.
 */
package com.garberia.social.data.event;

/**
 * 腾讯退出
 */
public class TIMLoginOutEvent {

    public boolean isSuccess;

    public TIMLoginOutEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

}
