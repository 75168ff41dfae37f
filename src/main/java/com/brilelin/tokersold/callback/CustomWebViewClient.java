/*
 * Decides how an X5 WebView handles navigation. Payment URLs go to the Alipay SDK interceptor, and
 * any return URL it reports is reloaded in the same view on the UI thread. Other links open the
 * dialer or the login screen, or open a new BrowserActivity when the client serves a fragment, or
 * else load in place with headers built at construction. On that in-place path, only hosts
 * accepted by isAppHost get the login-token header.
 */
package com.brilelin.tokersold.callback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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
import com.blankj.utilcode.util.StringUtils;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.frame.util.SPUtil;
import com.brilelin.tokersold.constants.Api;
import com.brilelin.tokersold.constants.Constants;
import com.brilelin.tokersold.constants.H5;
import com.brilelin.tokersold.ui.activity.BrowserActivity;
import com.brilelin.tokersold.ui.activity.LoginActivity;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

public class CustomWebViewClient extends WebViewClient {
    public static final String TAG = "CustomWebViewClient";

    /**
     * Headers for in-place loads. The token is read at construction and refreshed for app hosts.
     * The language falls back to "zh-cn" when none is stored.
     */
    private HashMap<String, String> tokenHM;
    private Activity activity;
    private SwipeRefreshLayout refresh;
    /**
     * When true, no link loads in this view: every link except dial and login links opens a new
     * BrowserActivity.
     */
    private boolean isFromFragment = false;

    public CustomWebViewClient(Activity activity, SwipeRefreshLayout refresh, boolean isFromFragment) {
        this.activity = activity;
        this.refresh = refresh;
        this.isFromFragment = isFromFragment;

        tokenHM = new HashMap<String, String>(16);
        tokenHM.put("login-token", MemberUtils.getToken());
        tokenHM.put("app-client", "Android");
        tokenHM.put("app-language", SPUtil.getString("language", "zh-cn"));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LogUtils.i("onPageStarted==" + url);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        LogUtils.i("WebResourceRequest====" + request.getUrl().toString());
        String requestUrl = request.getUrl().toString();
        // Any URL starting with "alipay", or any page under the payment web client, goes to the
        // SDK. Everything else falls through to the superclass.
        if (requestUrl.startsWith("alipays:") || requestUrl.startsWith("alipay") || requestUrl.contains("https://mclient.alipay.com")) {
            PayTask task = new PayTask(activity);
            task.payInterceptorWithUrl(requestUrl, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {
                    // WebView calls must run on the UI thread, so the return URL is posted there.
                    // An empty URL leaves the page unchanged.
                    final String url = result.getReturnUrl();
                    if (!TextUtils.isEmpty(url)) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.loadUrl(url);
                            }
                        });
                    }
                }
            });

            // When the payment app is installed and the view has history, the view steps back and
            // the URL counts as handled. Otherwise the superclass decides.
            if (AppUtils.isAppInstalled("com.eg.android.AlipayGphone") && view.canGoBack()) {
                view.goBack();
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling stops any page whose certificate check fails, rather than loading it.
        sslErrorHandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Bundle bundle = new Bundle();
        LogUtils.i("shouldOverrideUrlLoading====" + url.toString());
        // An empty URL is reported as handled, so nothing loads.
        if (StringUtils.isEmpty(url)) {
            return true;
        }
        String lowCaseUrl = url.toLowerCase();
        // This is a substring test on the lowercased URL, so both "TEL:123" and a link with "tel:"
        // in its query open the dialer.
        if (lowCaseUrl.contains("tel:")) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.startActivity(callIntent);
            return true;
        } else if (lowCaseUrl.contains(H5.LOGIN_SIGN)) {
            ActivityUtils.startActivity(LoginActivity.class);
            return true;
        } else {
            if (isFromFragment) {
                bundle.putString(Constants.KEY_BROWSER_URL, url);
                ActivityUtils.startActivity(bundle, BrowserActivity.class);
                return true;
            } else {
                if (isAppHost(url)) {
                    // the session may have changed since this client was made (login from the page)
                    tokenHM.put("login-token", MemberUtils.getToken());
                    webView.loadUrl(url, tokenHM);
                } else {
                    // A copy without the token is used, so the shared map still holds it for later
                    // app-host loads.
                    HashMap<String, String> headers = new HashMap<String, String>(tokenHM);
                    headers.remove("login-token");
                    webView.loadUrl(url, headers);
                }
                return true;
            }
        }
    }

    /**
     * Compares only the host, ignoring case and port, with the hosts of the four configured base
     * URLs. Null bases are skipped. For "tel:123" the host is null, so this returns false before
     * the loop.
     */
    public static boolean isAppHost(String url) {
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String[] bases = {Api.BASE_URL, H5.BASE_URL_RELEASE, H5.BASE_URL_API, H5.BASE_URL_DEV};
        for (String base : bases) {
            if (base != null && host.equalsIgnoreCase(Uri.parse(base).getHost())) {
                return true;
            }
        }
        return false;
    }
}
