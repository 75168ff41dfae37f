/*
 * Ends every payment as unpaid without reaching Alipay: the activity and showLoading are ignored
 * and payV2 returns at once, whereas the real SDK opens Alipay's checkout and returns only when
 * the user leaves it.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay billing service behind the served Alipay SDK (com.alipay.sdk:alipaysdk-android 15.8.12):
 * its PayTask with the members the app calls, which on a device reach Alipay's servers. It is on the test class
 * path ahead of the SDK's own (a Robolectric shadow can't be used: the SDK's obfuscated bytecode fails
 * Robolectric's instrumentation). No Alipay app or account pays here, so every payment ends as the user leaving
 * it unpaid (status "6001"). It makes no network call.
 */
public class PayTask {

    /** Status of a payment that the user left without paying. */
    static final String UNPAID = "6001";

    public PayTask(Activity activity) {
    }

    /** An app payment (the signed order string): answers in the SDK's result map, unpaid. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", UNPAID);
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }

    /**
     * An H5 page's link: a link to Alipay's H5 cashier with its order is taken over (true), and the callback gets
     * the result on a thread of its own: unpaid, with no page to return to. Any other link is left to the page.
     */
    public synchronized boolean payInterceptorWithUrl(String url, boolean showLoading, H5PayCallback callback) {
        Uri uri = Uri.parse(url);
        if (!"mclient.alipay.com".equals(uri.getHost()) || uri.getQuery() == null) {
            return false;
        }
        new Thread(() -> {
            H5PayResultModel result = new H5PayResultModel();
            result.setResultCode(UNPAID);
            result.setReturnUrl("");
            callback.onPayResult(result);
        }, "alipay-h5").start();
        return true;
    }
}
