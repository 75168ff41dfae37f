/*
 * Hosts a web page in an ObserWebView inside a pull-to-refresh layout and connects it to native
 * screens. The page is loaded by goJumpUrl, either right after firstFromPage's delay or on each
 * pull-to-refresh. The page reaches the app through the methods exposed under the JavaScript name
 * "android". Each of those methods only posts a Message, and the shared handler then opens an
 * in-app page, opens login or jumps to a tab. CustomChromeClient drives the progress bar and, once
 * per finished load, runs the page scripts and schedules a scroll to the top. onScroll and
 * onProgressChanged both toggle whether pull-to-refresh is allowed.
 */
package com.garberia.social.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseFragment;
import com.garberia.social.callback.CustomWebViewClient;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudConstants;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.data.bean.SignidMarkidBean;
import com.garberia.social.ui.activity.LoginActivity;
import com.garberia.social.ui.activity.MainActivity;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.widget.ObserWebView;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

/**
 * 类描述：个人中心，公用WebVew
 */
public class PersonalCenterFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Message codes for the handler, which also handles 1 (load the page) and 1000 (scroll to
     * top), so all of these values must stay distinct.
     */
    private final static int JS_OPEN_LOGIN = 203;//接收JS消息，登录
    private final static int JS_OPEN_APP_NAV_PAGE = 209;//跳转应用内页面
    public final static int APP_SIGN_JUMP = 309;//跳转标签页
    /**
     * Address to show, read from the "url" argument in init; goJumpUrl loads it on every load and
     * refresh.
     */
    private String webViewUrl = "";
    @BindView(R.id.progressBar)
    ProgressBar pb;
    @BindView(R.id.webView)
    ObserWebView webView;
    @BindView(R.id.refresh)
    VpSwipeRefreshLayout refresh;
    private CustomWebViewClient client;
    /**
     * Extra request headers for goJumpUrl; only the token entry is refreshed per load, the
     * location, channel and version entries keep their init values.
     */
    private HashMap<String, String> tokenHM;
    /**
     * 1 allows pull-to-refresh; onScroll enables the refresh layout only when this is 1 and the
     * page is scrolled to the top.
     */
    private int isCanRefresh = 1;//是否可以刷新  1可以刷新

    /**
     * The address travels in the arguments Bundle under "url", which init reads back.
     */
    public static PersonalCenterFragment newInstance(String webViewUrl) {
        PersonalCenterFragment fragment = new PersonalCenterFragment();
        Bundle args = new Bundle();
        args.putString("url", webViewUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_fragment_personal_center;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void init() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            webViewUrl = arguments.getString("url");
        }
        tokenHM = new HashMap<>(16);
        // Coordinates are read from preferences once, so a location change after init is not sent
        // until the fragment is recreated.
        String lat = SPUtils.getInstance().getString("latitude");
        String lon = SPUtils.getInstance().getString("longitude");
        tokenHM.put("Garberia-Latitude", lat);
        tokenHM.put("Garberia-Longitude", lon);
        tokenHM.put("Channel-Code", CloudConstants.VALUE_CHANNEL);
        tokenHM.put("Api-Version", CloudApi.API_VERSION);
        WidgetHelp.setWebviewSettings(webView);
    }

    /**
     * 从外部页面第一次进入当前页面，延时加载
     */
    public void firstFromPage() {
        // Loading waits 80 ms, then handler case 1 calls goJumpUrl.
        handler.sendEmptyMessageDelayed(1, 80);
    }

    @Override
    protected void setListeners() {
        refresh.setOnRefreshListener(this);
        client = new CustomWebViewClient(getActivity(), refresh, true);
        webView.setWebViewClient(client);
        webView.setWebChromeClient(new CustomChromeClient());
        webView.setDownloadListener(new CustomDownLoadListener());
        // Registers this fragment under the name "android", so page script calls such as
        // android.appLogin() reach the annotated methods below.
        webView.addJavascriptInterface(this, "android");
        //监听webview滚动
        webView.setOnScrollChangedCallback(new ObserWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int l, int t) {
                LogUtils.i("onScroll==" + l + ";;;t==" + t);
                // Swipe-to-refresh is on only at the very top (t == 0), so a downward drag inside
                // a scrolled page scrolls the page instead of reloading it.
                refresh.setEnabled(isCanRefresh == 1 && t == 0);
            }
        });
    }

    @JavascriptInterface
    public void appOpenNavPage(String uri) {
        LogUtils.d("hostPath===" + uri);
        // Hands the URI to the handler rather than starting an activity from the bridge call
        // itself, so the intent is built in handleMessage on the handler's thread.
        Message message = new Message();
        message.what = JS_OPEN_APP_NAV_PAGE;
        message.obj = uri;
        handler.sendMessage(message);
    }

    /**
     * Js交互  打开登录页
     */
    @JavascriptInterface
    public void appLogin() {
        LogUtils.i("=====appLogin===");
        // Handled after 50 ms in the JS_OPEN_LOGIN case, which clears the stored user before
        // showing login.
        handler.sendEmptyMessageDelayed(JS_OPEN_LOGIN, 50);
    }

    @JavascriptInterface
    public void callAppAdSkip(int signId, int markId, String detailUrl) {
        LogUtils.i("signId===" + signId + ";;;markId===" + markId + ";;;detailUrl===" + detailUrl);
        SignidMarkidBean bean = new SignidMarkidBean();
        bean.setSignId(signId);
        bean.setMarkId(markId);
        bean.setDetailUrl(detailUrl);
        Message message = new Message();
        message.what = APP_SIGN_JUMP;
        message.obj = bean;
        // Both overloads build the same SignidMarkidBean and post it with a 20 ms delay to
        // APP_SIGN_JUMP, which passes the three values to SignMarkJumpHelper.goSignMark.
        handler.sendMessageDelayed(message, 20);
    }

    @JavascriptInterface
    public void callAppAdSkip(String signId, String markId, String detailUrl) {
        LogUtils.i("signId===" + signId + "markId===" + markId + "detailUrl===" + detailUrl);
        SignidMarkidBean bean = new SignidMarkidBean();
        // Both strings must be decimal integers; "12" becomes 12, while a value such as "12a"
        // makes Integer.valueOf throw before any message is posted.
        bean.setSignId(Integer.valueOf(signId));
        bean.setMarkId(Integer.valueOf(markId));
        bean.setDetailUrl(detailUrl);
        Message message = new Message();
        message.what = APP_SIGN_JUMP;
        message.obj = bean;
        handler.sendMessageDelayed(message, 20);
    }

    @Override
    public void onRefresh() {
        goJumpUrl();
    }

    /**
     * 跳转Url，传递令牌
     */
    public void goJumpUrl() {
        // Only addresses containing CloudH5.BASE_URL receive the header map, with the current
        // member token put in first, so the token goes only to the app's own host. Any other
        // address is loaded without extra headers.
        if (webViewUrl.contains(CloudH5.BASE_URL)) {
            tokenHM.put("Garberia-Token", CloudMemberUtil.getToken());
            webView.loadUrl(webViewUrl, tokenHM);
        } else {
            webView.loadUrl(webViewUrl);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages such as the delayed load or the 500 ms scroll, so none of them
        // touches the views after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = new Bundle();
            Intent intent = new Intent();
            switch (msg.what) {
                case 1:
                    //加载页面
                    goJumpUrl();
                    break;
                case JS_OPEN_APP_NAV_PAGE:
                    try {
                        // The package restriction lets only this app's own activities resolve the
                        // URI. If none matches, startActivity throws, and the error is logged
                        // instead of crashing.
                        intent.setData(Uri.parse((String) msg.obj));
                        intent.setPackage(getActivity().getPackageName());
                        intent.putExtra("from_browser", true);
                        startActivity(intent);
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                    break;
                case JS_OPEN_LOGIN:
                    CloudMemberUtil.cleanUserInfo();
                    ActivityUtils.startActivity(LoginActivity.class);
                    ((MainActivity) getActivity()).setTabSelection(0);
                    break;
                //跳转到标签栏
                case APP_SIGN_JUMP:
                    SignidMarkidBean markidBean = (SignidMarkidBean) msg.obj;
                    SignMarkJumpHelper.goSignMark(markidBean.getSignId(), markidBean.getMarkId(), markidBean.getDetailUrl());
                    break;
                case 1000:
                    // Sent 500 ms after a load finishes, so the freshly loaded page is shown from
                    // its top.
                    if (webView != null) {
                        webView.getView().scrollTo(0, 0);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    private class CustomDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
            Uri uri;
            Intent intent;
            try {
                // Any download link is handed to an external viewer via ACTION_VIEW. If parsing
                // fails or no app accepts the intent, the user gets a network-failure toast.
                uri = Uri.parse(url);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showShort(R.string.lib_net_fail);
            }

        }
    }


    private class CustomChromeClient extends WebChromeClient {


        @Override
        public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
            LogUtils.d("onReceivedTitle===" + title);
        }

        @Override
        public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int progress) {
            if (pb != null) {
                // The previous value is kept so that repeated 100 callbacks for one load run the
                // page scripts only once.
                int lastPro = pb.getProgress();
                pb.setProgress(progress);
                // Re-enables refresh that onScroll turned off, but only when the page is back at
                // scroll position 0.
                if (refresh != null && !refresh.isEnabled()) {
                    webView.getWebScrollY();
                    if (webView.getWebScrollY() == 0) {
                        refresh.setEnabled(true);
                    }
                }
                // Example: the callbacks 40, 100, 100 run both scripts and the scroll on the first
                // 100 only (lastPro 40), but hide the bar and stop the spinner both times.
                if (progress == 100) {
                    //判断是不是和上次的progress一样，不一样进行js调用
                    if (lastPro != progress) {
                        //判断是否可以刷新
                        webView.loadUrl(CloudH5.JS_CAN_REFRESH);
                        //分享页分享信息
                        webView.loadUrl(CloudH5.JS_SHARE_INFO);
                        handler.sendEmptyMessageDelayed(1000, 500);
                    }
                    pb.setVisibility(View.GONE);
                    refresh.setRefreshing(false);
                    // Gives the web view focus after each completed load, so page inputs can
                    // receive key events.
                    view.setFocusableInTouchMode(true);
                    view.setFocusable(true);
                    view.requestFocus();
                } else {
                    pb.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissionsCallback callback) {
            // Every origin is granted location access (allow true) without a prompt, and the grant
            // is not retained (false), so it is requested again next time.
            callback.invoke(s, true, false);
            super.onGeolocationPermissionsShowPrompt(s, callback);
        }

        @Override
        public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returns true without ever calling filePathCallback, so file inputs on the page open
            // no chooser.
            return true;
        }
    }


    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {

    }
}
