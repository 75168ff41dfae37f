/*
 * Carries a payment success flag and a callback address, both public and set once in the
 * constructor.
 */
package com.garberia.social.data.event;

/**
 * 支付完成
 */
public class PayCompleteEvent {

    public boolean success;
    public String callbackUrl;


    public PayCompleteEvent(boolean success, String callbackUrl) {
        this.success = success;
        this.callbackUrl = callbackUrl;
    }


}
