/*
 * Carries a single account string, stored exactly as passed in.
 */
package com.garberia.social.data.event;

/**
 * 删除会话
 */
public class DeleteSessionEvent {

    public String account;

    public DeleteSessionEvent(String account) {
        this.account = account;
    }
}
