/*
 * Routes link clicks and page events for a Tencent X5 WebView hosted by an activity. When a page
 * finishes loading, the pull-to-refresh spinner is cleared. In the request-based override, Alipay
 * links go to the Alipay SDK, and its return URL is loaded back into the WebView on the UI thread.
 * The string-based override opens map pages in a new WebViewActivity and sends tel: links to the
 * dialer. Other links also open in a new WebViewActivity when isFromFragment is set; otherwise
 * same-host H5 pages load in place with a header map carrying API version, client and login token.
 * The header map is built once per client and refreshed before each same-host load, and pageUrl
 * records the last URL loaded in place.
 */
package com.brilelin.mallchild.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.mallchild.activity.WebViewActivity;
import com.brilelin.mallchild.base.Api;
import com.brilelin.mallchild.base.H5;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

public class MyWebViewClient extends WebViewClient {
    public static final String TAG = "MyWebViewClient";
    private Activity activity;
    private String pageUrl;
    private SwipeRefreshLayout refresh;

    /**
     * Set at construction; when true, links open in a new WebViewActivity instead of replacing the
     * current page.
     */
    private boolean isFromFragment=false;

    public MyWebViewClient(Activity activity, SwipeRefreshLayout refresh, boolean isFromFragment) {
        this.activity = activity;
        this.refresh = refresh;
        this.isFromFragment=isFromFragment;
        // Headers for same-host H5 loads; the token put here is refreshed before each such load,
        // so a login after construction still reaches later requests.
        tokenHM = new HashMap<>(16);
        tokenHM.put("Api-Version", Api.API_VERSION);
        SPUtils spUtils = SPUtils.getInstance();
        spUtils.getString("latitude");
        spUtils.getString("longitude");
        tokenHM.put("app-client", "Android");
        tokenHM.put("login-token", MemberUtils.getToken());
    }

    private HashMap<String, String> tokenHM;


    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        // refresh may be null when the host has no pull-to-refresh layout, and the spinner is only
        // reset while it is showing.
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
    }

    @Override
    @RequiresApi(api = 21)
    public boolean shouldOverrideUrlLoading(WebView streamWebView, WebResourceRequest request) {
        LogUtils.i("WebResourceRequest====" + request.getUrl().toString());
        final String url = request.getUrl().toString();
        //拦截支付宝支付链接
        if (url.startsWith("alipays:") || url.startsWith("alipay")|| url.contains("https://mclient.alipay.com")) {
            PayTask task = new PayTask(activity);
            task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {
                    // 支付结果返回

                    final String resultUrl = result.getReturnUrl();
                    // An empty return URL leaves the current page unchanged.
                    if (!TextUtils.isEmpty(resultUrl)) {
                        // The WebView is only touched from the UI thread, so the return URL is
                        // posted there before loading.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                streamWebView.loadUrl(resultUrl);
                            }
                        });
                    }
                }
            });
            // If the Alipay app is installed and the WebView has history, it steps back off the
            // payment page and reports the request handled; otherwise default handling continues.
            if(AppUtils.isAppInstalled("com.eg.android.AlipayGphone")){
                if(streamWebView.canGoBack()){
                    streamWebView.goBack();
                    return true;
                }
            }
        }
        return super.shouldOverrideUrlLoading(streamWebView, request);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Any certificate error aborts the load instead of proceeding.
        sslErrorHandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView streamWebView, String url) {
        Bundle mBundle = new Bundle();
        LogUtils.i("shouldOverrideUrlLoading====" + url.toString());
        // Sends the previously loaded page as the Page-Url header; this is null until the first
        // in-place load.
        tokenHM.put("Page-Url", pageUrl);
        // Map pages open in a separate WebViewActivity regardless of isFromFragment.
        if (url.contains("locationMap.html?")) {//跳地图
            mBundle.putString("url", url);
            ActivityUtils.startActivity(mBundle, WebViewActivity.class);
            return true;
        } else if (url.startsWith(H5.BASE_URL)
                && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(H5.BASE_URL).getHost())) {
            url.toLowerCase();
            if(isFromFragment){
                mBundle.putString("url", url);
                ActivityUtils.startActivity(mBundle, WebViewActivity.class);
            }else{
                tokenHM.put("login-token", MemberUtils.getToken());
                streamWebView.loadUrl(url, tokenHM);
                pageUrl = url;
            }
            return true;
        } else if (url.contains("tel:")) {//打电话
            call(url);
            return true;
        } else {
            if(isFromFragment){
                mBundle.putString("url", url);
                ActivityUtils.startActivity(mBundle, WebViewActivity.class);
                return true;
            }
            // Other URLs load in place without the header map.
            streamWebView.loadUrl(url);
            pageUrl = url;
            return true;
        }
    }


    /**
     * Opens the dialer with the number filled in rather than placing the call; NEW_TASK lets the
     * intent start outside an activity task.
     */
    public void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse(phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(intent);
    }


}
