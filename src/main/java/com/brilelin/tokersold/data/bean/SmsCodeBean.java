/*
 * Holds an SMS code timeout in seconds and returns it in milliseconds.
 */
package com.brilelin.tokersold.data.bean;

public class SmsCodeBean{

    private int smsTimeOut=0;

    /**
     * 超时时间（毫秒），未设置时默认60秒
     */
    public long getSmsTimeOut() {
        // For example, a stored 90 returns 90000, and the 1000L factor makes the product a long so
        // large values cannot overflow int.
        return smsTimeOut==0?60*1000:smsTimeOut*1000L;
    }

    public void setSmsTimeOut(int smsTimeOut) {
        this.smsTimeOut = smsTimeOut;
    }
}
