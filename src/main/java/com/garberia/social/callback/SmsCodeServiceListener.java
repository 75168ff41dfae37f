/*
 * Success carries no data; the two-argument onFail is optional and empty by default.
 */
package com.garberia.social.callback;

public abstract class SmsCodeServiceListener {

    public abstract void onSuccess();

    public abstract void onFail(int code);

    public void onFail(int code, String msg) {

    }

    public abstract void onFinished();
}
