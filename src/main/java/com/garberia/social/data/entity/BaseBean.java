/*
 * Exposes the status code and message text for every reply model that extends it.
 */
package com.garberia.social.data.entity;

/**
 * Base of API replies: code, msg (the server's message field is msg)
 */
public class BaseBean extends com.garberia.social.base.BaseBean {

    public int getCode() {
        return code;
    }

    /**
     * Returns msg when it is non-null, otherwise message, so a reply that fills only message still
     * yields text.
     */
    @Override
    public String getMsg() {
        return msg != null ? msg : message;
    }
}
