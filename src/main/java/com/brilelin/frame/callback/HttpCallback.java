/*
 * Callback contract for network requests: subclasses must implement the raw success and failure
 * handlers, and every other hook does nothing by default.
 */
package com.brilelin.frame.callback;

/**
 * 网络请求回调
 */
public abstract class HttpCallback {
    public abstract void onSuccess(String response);

    public void onSuccess(String response,Object object) {}

    public abstract void onFail(int errCode, String errMsg);

    /**
     * Forwards to the two-argument handler, so the response body is dropped unless a subclass
     * overrides this overload.
     */
    public void onFail(int errCode, String errMsg, String response) {
        onFail(errCode, errMsg);
    }

    public void onFinished(){

    }

    public void onError(Throwable e){

    }
}
