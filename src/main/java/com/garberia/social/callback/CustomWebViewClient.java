package com.garberia.social.callback;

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
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudConstants;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.ui.activity.CloudBrowserActivity;
import com.garberia.social.utils.CloudMemberUtil;
import com.brilelin.frame.util.CloudSPUtil;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

public class CustomWebViewClient extends WebViewClient {
    public static final String TAG = "CustomWebViewClient";
    private Activity activity;
    private SwipeRefreshLayout refresh;
    private HashMap<String, String> tokenHM;
    private boolean isFromFragment = false;

    public CustomWebViewClient(Activity activity, SwipeRefreshLayout refresh, boolean isFromFragment) {
        this.activity = activity;
        this.refresh = refresh;
        this.isFromFragment = isFromFragment;
        tokenHM = new HashMap<>(16);
        tokenHM.put("Api-Version", CloudApi.API_VERSION);
        String latitude = CloudSPUtil.getString("latitude");
        String longitude = CloudSPUtil.getString("longitude");
        tokenHM.put("Garberia-Latitude", latitude);
        tokenHM.put("Garberia-Longitude", longitude);
        tokenHM.put("Channel-Code", CloudConstants.VALUE_CHANNEL);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
        LogUtils.i("WebResourceRequest====" + request.getUrl().toString());
        String url = request.getUrl().toString();
        if (url.startsWith("alipays:") || url.startsWith("alipay") || url.contains("https://mclient.alipay.com")) {
            new PayTask(activity).payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel h5PayResultModel) {
                    final String returnUrl = h5PayResultModel.getReturnUrl();
                    if (!TextUtils.isEmpty(returnUrl))
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.loadUrl(returnUrl);
                            }
                        });
                }
            });
            if(AppUtils.isAppInstalled("com.eg.android.AlipayGphone")){
                if (view.canGoBack()) {
                    view.goBack();
                    return true;
                }
            }

        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Bundle bundle = new Bundle();
        LogUtils.i("shouldOverrideUrlLoading====" + url.toString());
        if (StringUtils.isEmpty(url)) {
            return true;
        }
        // 拨打电话，跳转系统
        if (url.contains("tel:")) {
            Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.startActivity(it);
        } else if (isFromFragment) {
            // 在Fragment中打开时另开一个浏览页面
            bundle.putString("url", url);
            ActivityUtils.startActivity(bundle, CloudBrowserActivity.class);
        } else if (isBaseUrl(url)) {
            tokenHM.put("Garberia-Token", CloudMemberUtil.getToken());
            webView.loadUrl(url, tokenHM);
        } else {
            webView.loadUrl(url);
        }
        return true;
    }

    public static boolean isBaseUrl(String url) {
        Uri base = Uri.parse(CloudH5.BASE_URL);
        Uri target = Uri.parse(url);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme());
    }
}
