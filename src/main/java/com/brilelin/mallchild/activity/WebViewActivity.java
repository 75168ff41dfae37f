/*
 * Hosts a Tencent X5 WebView that loads a URL taken from the launching Intent and exposes a
 * JavaScript bridge named "android" to the page. Bridge methods only store fields and post message
 * codes to the main-thread Handler, which does the navigation, login and logout, share, toast and
 * refresh-gating work. When a page reaches 100% progress, scripts from H5 are injected; the page
 * answers through getJSShareInfo and appCanRefresh, which drive the share button and
 * pull-to-refresh. Request headers carry the login token only for pages on the H5.BASE_URL host.
 * Long-pressing an image offers to save it: a base64 data URI is decoded locally, any other URL is
 * downloaded, and storage permission is requested through EasyPermissions before the image goes
 * into MediaStore.
 */
package com.brilelin.mallchild.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.common.helps.WidgetHelp;
import com.brilelin.frame.data.event.LoginEvent;
import com.brilelin.frame.data.event.UpdateRefreshEvent;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.frame.widget.ObserWebView;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.base.Api;
import com.brilelin.mallchild.base.AppConfig;
import com.brilelin.mallchild.base.BaseActivity;
import com.brilelin.mallchild.base.Constants;
import com.brilelin.mallchild.base.H5;
import com.brilelin.mallchild.data.event.RefreshEshopEvent;
import com.brilelin.mallchild.helps.SignMarkJumpHelper;
import com.brilelin.mallchild.utils.MyWebViewClient;
import com.brilelin.mallchild.utils.StringUtil;
import com.garberia.social.ui.popwindow.ItemLongClickedPopWindow;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the refresh listener for pull-to-refresh, the click listener for the save button in
 * the long-press popup, and the EasyPermissions callbacks that resume a save once storage
 * permission is granted.
 */
public class WebViewActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Multi-URI file chooser callback stored by onShowFileChooser; onActivityResultAboveL answers
     * it once and then clears it.
     */
    public ValueCallback<Uri[]> mUploadMessages;

    /**
     * Handler 消息类型
     */
    private static final int JS_APP_FINISH_ACTIVITY = 201;
    private static final int JS_OPEN_APP_INDEX_CHILD = 202;
    private static final int JS_OPEN_APP_INDEX_CHILD_203 = 203;
    private static final int JS_OPEN_LOGIN_OUT = 204;
    private static final int JS_OPEN_APP_ORDER_PAY = 205;
    private static final int JS_OPEN_APP_NAV_BACK = 206;
    private static final int JS_OPEN_APP_INDEX = 207;
    private static final int JS_OPEN_APP_HIDE_NAV_BAR = 208;
    private static final int JS_OPEN_APP_NAV_PAGE = 209;
    private static final int JS_OPEN_APP_WALL = 210;
    private static final int JS_OPEN_APP_USER = 211;
    /**
     * Handled by opening the main screen on tab_index 3, with baseUrl as "link" when one is set.
     */
    private static final int JS_OPEN_APP_INDEX_CARE = 2002;

    private static final int APP_GET_JS_SHARE_INFO = 301;
    private static final int APP_GO_JUMP_URL = 302;
    private static final int APP_GO_BACK_WEB_VIEW = 303;
    private static final int APP_REFRESH_CAN_REFRESH = 304;
    private static final int APP_REFRESH_WEB = 306;
    private static final int APP_SHOW_TOAST = 307;
    private static final int JS_CALL_APP_REFRESH_ESHOP = 308;

    /**
     * JS_OPEN_SHARE and JS_SHARE_INFO form a chain: the first injects the share script, and the
     * second fires 150 ms later to show the share using whatever fields the page has sent by then.
     */
    private static final int JS_SHARE_INFO = 501;
    private static final int JS_SHARE_SHOW = 502;
    private static final int JS_OPEN_LOGIN = 503;
    private static final int JS_OPEN_SHARE = 504;


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.web_view)
    ObserWebView webView;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.refresh)
    VpSwipeRefreshLayout refresh;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    private String title = "";
    /**
     * Target of the next goJumpUrl call. It is overwritten from the Intent, by onLoginEvent, and
     * by appOpenUrlWithIn, and goJumpUrl itself rewrites it with StringUtil.getTokenUrl for pages
     * on the app host.
     */
    private String webUrl = "";

    /**
     * Set by the appIndex, appIndexBtn and appShoppingCart bridge calls that take a URL, and
     * forwarded as the "link" extra to /child/child_main; calls without a URL leave the previous
     * value in place.
     */
    private String baseUrl;

    /**
     * When true, the right title button shares the stored share fields at once; when false, it
     * first asks the page for share info through JS_OPEN_SHARE.
     */
    private boolean isShare = false;
    public final int SHARE_TYPE_1 = 1, SHARE_TYPE_2 = 2, SHARE_TYPE_3 = 3, SHARE_TYPE_4 = 4;
    /**
     * Replaced in initData and onNewIntent by the "browser_share_type" extra, which defaults to 0,
     * so the initial value of 1 does not survive.
     */
    public int shareType = 1;
    private Drawable sharDrawable;

    /**
     * The four share fields are filled from the page's share JSON in APP_GET_JS_SHARE_INFO;
     * missing keys become empty strings.
     */
    private String shareTitle;
    private String shareContent;
    private String shareLinke;
    private String shareImageUrl;
    private int jsIsCallRefresh = 0;
    /**
     * 1 allows pull-to-refresh. appCanRefresh sets it, and the scroll callback, onProgressChanged
     * and APP_REFRESH_CAN_REFRESH read it before enabling the refresh layout.
     */
    private int isCanRefresh = 1;
    /**
     * Tab index passed as "tab_index" in the JS_OPEN_APP_INDEX_CHILD_203 case; appIndexBtn sets
     * it.
     */
    private int index = 0;
    private ItemLongClickedPopWindow longClickedPopWindow;

    /**
     * Header map sent with every goJumpUrl load. "login-token" is refreshed on each load and
     * removed for foreign hosts.
     */
    private HashMap<String, String> tokenHM;

    /**
     * Passes the share fields collected from the page to showShare.
     */
    private void share2net() {
        webView.getUrl().toLowerCase();
        showShare(shareTitle, shareContent, shareLinke, shareImageUrl);
    }

    MyWebViewClient client;

    /**
     * Created on the main thread, so every case below runs there; bridge calls post codes here
     * instead of touching views or starting screens themselves.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A fresh Bundle per message, so extras from one navigation never leak into the next.
            Bundle bundle = new Bundle();
            switch (msg.what) {
                case JS_APP_FINISH_ACTIVITY:
                    finish();
                    break;
                // With a baseUrl, the child main screen gets it as "link"; otherwise the screen
                // opens with no extras.
                case JS_OPEN_APP_INDEX_CHILD: {
                    if (!StringUtils.isEmpty(baseUrl)) {
                        bundle.putString("link", baseUrl);
                        ARouter.getInstance().build("/child/child_main").with(bundle).navigation();
                    }else {
                        ARouter.getInstance().build("/child/child_main").navigation();
                    }
                    break;
                }
                // Same as the case above, plus the "tab_index" that appIndexBtn stored just before
                // posting this code.
                case JS_OPEN_APP_INDEX_CHILD_203: {
                    if (!StringUtils.isEmpty(baseUrl)) {
                        bundle.putString("link", baseUrl);
                        bundle.putInt("tab_index", index);
                        ARouter.getInstance().build("/child/child_main").with(bundle).navigation();
                    }else {
                        ARouter.getInstance().build("/child/child_main").navigation();
                    }
                    break;
                }
                case JS_OPEN_APP_INDEX_CARE: {
                    // 打开主页并切换到 tab_index 3
                    if (!StringUtils.isEmpty(baseUrl)) {
                        bundle.putString("link", baseUrl);
                    }
                    // Unlike the two cases above, tab_index 3 is added even when baseUrl is empty.
                    bundle.putInt("tab_index", 3);
                    ARouter.getInstance().build("/child/child_main").with(bundle).navigation();
                    break;
                }
                case JS_OPEN_LOGIN_OUT: {
                    onLoginOutApp();
                    break;
                }
                case JS_OPEN_APP_ORDER_PAY:
                    break;
                case JS_OPEN_APP_NAV_BACK:
                    backWebView();
                    break;
                // Reaches MainActivity on its first tab through openActivityThenKill.
                case JS_OPEN_APP_INDEX: {
                    bundle.putInt("tab_index", 0);
                    openActivityThenKill(MainActivity.class, bundle);
                    break;
                }
                case JS_OPEN_APP_HIDE_NAV_BAR: {
                    rlTitleBar.setVisibility(View.GONE);
                    break;
                }
                case JS_CALL_APP_REFRESH_ESHOP: {
                    EventBusUtil.post(new RefreshEshopEvent(true));
                    break;
                }
                case APP_GO_JUMP_URL: {
                    dissmissDialog();
                    goJumpUrl();
                    break;
                }
                case APP_SHOW_TOAST: {
                    ToastUtils.showShort((String) msg.obj);
                    break;
                }
                // Scrolls to the top before reloading, because onProgressChanged re-enables the
                // refresh layout only when getWebScrollY() is 0.
                case APP_REFRESH_WEB: {
                    LogUtils.d("APP_REFRESH_WEB===" + webView.getUrl());
                    webView.scrollTo(0, 0);
                    onRefresh();
                    break;
                }
                // arg1 == 1 shows the right share button; any other value hides it.
                case JS_SHARE_SHOW: {
                    if (msg.arg1 == 1) {
                        tvRight.setVisibility(View.VISIBLE);
                    } else {
                        tvRight.setVisibility(View.GONE);
                    }
                    break;
                }
                // Reads isCanRefresh when the message is delivered, 500 ms after appCanRefresh
                // stored it.
                case APP_REFRESH_CAN_REFRESH: {
                    refresh.setEnabled(isCanRefresh == 1);
                    break;
                }
                case APP_GO_BACK_WEB_VIEW:
                    backWebView();
                    break;
                // Expects keys title, desc, link, imgUrl and isShare. For example {"isShare":1}
                // shows the button with four empty share strings. A null or unparsable payload
                // throws inside the try, so it is only logged and the fields keep their previous
                // values.
                case APP_GET_JS_SHARE_INFO: {
                    String json = (String) msg.obj;
                    try {
                        LogUtils.e("分享数据--" + json.toString());
                        JSONObject mJson = new JSONObject(json);
                        shareTitle = mJson.optString("title");
                        shareContent = mJson.optString("desc");
                        shareLinke = mJson.optString("link");
                        shareImageUrl = mJson.optString("imgUrl");
                        int isShareF = mJson.optInt("isShare");
                        if (isShareF == 1) {
                            isShare = true;
                            tvRight.setVisibility(View.VISIBLE);
                        } else {
                            isShare = false;
                            tvRight.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e(e.getMessage());
                    }
                    break;
                }
                case JS_OPEN_LOGIN: {
                    // Queues a back step 30 ms later so the page that asked for login is left
                    // before the login screen takes over; a later LoginEvent reloads webUrl with
                    // fresh headers.
                    handler.sendEmptyMessageDelayed(APP_GO_BACK_WEB_VIEW, 30);
                    MemberUtils.jump2login();
                    break;
                }
                case JS_OPEN_SHARE: {
                    // The injected script is expected to answer through getJSShareInfo, which
                    // updates the share fields before JS_SHARE_INFO fires 150 ms later; a slower
                    // reply means the share uses the previous fields.
                    webView.loadUrl(H5.JS_SHARE_INFO);
                    showLodingDialog();
                    handler.sendEmptyMessageDelayed(JS_SHARE_INFO, 150);
                    break;
                }
                case JS_SHARE_INFO: {
                    dissmissDialog();
                    share2net();
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.child_activity_web_view;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void init() {
        // Base headers: API version and client name. The token read here is refreshed again in
        // goJumpUrl before every load.
        tokenHM = new HashMap<>(16);
        SPUtils spUtil = SPUtils.getInstance();
        spUtil.getString("latitude");
        spUtil.getString("longitude");
        tokenHM.put("Api-Version", Api.API_VERSION);
        tokenHM.put("client", "Android");
        tokenHM.put("login-token", MemberUtils.getToken());
        refresh.setColorSchemeResources(AppConfig.colors);

        WidgetHelp.setWebviewSettings(webView);
        initData();
    }

    private void initData() {
        sharDrawable = getResources().getDrawable(R.drawable.icon_share_right);
        // setCompoundDrawables uses the drawable's own bounds, so they are set here; without them
        // the icon would draw with its default bounds.
        sharDrawable.setBounds(0, 0, sharDrawable.getMinimumWidth(), sharDrawable.getMinimumHeight());
        tvRight.setCompoundDrawables(sharDrawable, null, null, null);

        title = getIntent().getStringExtra("title");
        // A missing "title" extra becomes "" so setText and later comparisons never see null.
        title = title == null ? "" : title;
        tvTitleBar.setText(title);
        tvClose.setVisibility(View.VISIBLE);
        webUrl = getIntent().getStringExtra("url");
        isShare = getIntent().getBooleanExtra("browser_share", false);
        shareType = getIntent().getIntExtra("browser_share_type", 0);

        signId = getIntent().getIntExtra("sign_id", 0);
        mardId = getIntent().getIntExtra("mark_id", 0);


        if (isShare) {
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
        // Built here because setListeners reads a view from this popup, so init must run before
        // setListeners.
        longClickedPopWindow = new ItemLongClickedPopWindow(WebViewActivity.this, 5, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LogUtils.d("webview--URL-->" + webUrl);
    }

    /**
     * Re-reads the fields from the new Intent, since getIntent() still returns the original one.
     * It then calls setListeners again, which replaces the clients and loads the new URL.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        title = intent.getStringExtra("title");
        title = title == null ? "" : title;
        tvTitleBar.setText(title);
        tvClose.setVisibility(View.VISIBLE);
        webUrl = intent.getStringExtra("url");
        isShare = intent.getBooleanExtra("browser_share", false);
        shareType = intent.getIntExtra("browser_share_type", 0);
        setListeners();
    }

    /**
     * Wires the refresh layout, the popup button, the WebView clients and the JS bridge, then
     * performs the initial load. It depends on tokenHM and longClickedPopWindow already existing
     * from init.
     */
    @Override
    protected void setListeners() {
        refresh.setOnRefreshListener(this);
        longClickedPopWindow.getView(R.id.tv_save_img).setOnClickListener(this);
        client = new MyWebViewClient(this, refresh, false);
        webView.setWebViewClient(client);
        webView.setWebChromeClient(new MyChromeClient());
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        // Page scripts reach the @JavascriptInterface methods of this activity under
        // window.android, for example android.appLogin().
        webView.addJavascriptInterface(this, "android");
        webView.setOnScrollChangedCallback(new ObserWebView.OnScrollChangedCallback() {

            @Override
            public void onScroll(int dx, int dy) {
                // The refresh gesture is allowed only when the reported dy is 0 and the page has
                // not disabled refresh through appCanRefresh.
                if (dy == 0 && isCanRefresh == 1) {
                    refresh.setEnabled(true);
                } else {
                    refresh.setEnabled(false);
                }
            }

        });

        // A URL containing H5.BASE_URL is checked before "tel:", so an app URL with "tel:" in it
        // still loads. Dial URLs open the dialer and close this screen, an empty URL shows an
        // error and closes, and everything else loads through goJumpUrl.
        if (!TextUtils.isEmpty(webUrl)) {
            if (webUrl.contains(H5.BASE_URL)) {
                goJumpUrl();
            } else if (webUrl.contains("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(webUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(intent);
                finish();
            } else {
                goJumpUrl();
            }
        } else {
            ToastUtils.showShort(R.string.lib_data_error);
            finish();
        }
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // getExtra() holds the image URL or data URI for image hits. Returning true
                // consumes the long press so the WebView does nothing further with it; other hit
                // types return false.
                WebView.HitTestResult result = webView.getHitTestResult();
                int type = result.getType();
                LogUtils.i("onLongClick--type==" + type);
                if (type == WebView.HitTestResult.IMAGE_TYPE
                        || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    longClickUrl = result.getExtra();
                    LogUtils.i(longClickUrl);
                    longClickedPopWindow.showAtLocation(refresh, Gravity.CENTER, 0, 0);
                    return true;
                } else {
                    return false;
                }
            }
        });
        webView.requestFocus();
    }

    @OnClick({R.id.tv_back, R.id.tv_close, R.id.tv_right})
    public void onViewClicked(View view) {
        // Quick repeated taps are ignored, so one tap never triggers a double back or a double
        // share.
        if (WidgetHelp.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.tv_back:
                backWebView();
                break;
            case R.id.tv_close:
                finish();
                break;
            case R.id.tv_right:
                if (isShare) {
                    share2net();
                } else {
                    handler.sendEmptyMessage(JS_OPEN_SHARE);
                }
                break;
        }
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }

    /**
     * Reloads the current page so its headers match the new login state; on logout, cookies are
     * removed first so the page does not stay signed in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        LogUtils.d("event.isSuccess==" + event.isSuccess);
        webUrl = webView.getUrl();

        if (!event.isSuccess) {
            WidgetHelp.webViewRemoveCookie(mContext, webView);
        }
        if (null != webView && !StringUtils.isEmpty(webUrl)) {
            goJumpUrl();
        }
    }

    @JavascriptInterface
    public void jsOpenLogin() {
        LogUtils.e("=====jsOpenLogin===");
        handler.sendEmptyMessage(JS_OPEN_LOGIN);
    }

    @JavascriptInterface
    public void appLogin() {
        LogUtils.e("=====appLogin===");
        handler.sendEmptyMessage(JS_OPEN_LOGIN);
    }

    @JavascriptInterface
    public void appLoginOut() {
        LogUtils.e("=====appLoginOut===");
        handler.sendEmptyMessage(JS_OPEN_LOGIN_OUT);
    }

    @JavascriptInterface
    public void appOpenOrderPayActivity(String jsonStr) {
    }

    @JavascriptInterface
    public void appNavBack() {
        LogUtils.d("appNavBack===appNavBack");
        handler.sendEmptyMessage(JS_OPEN_APP_NAV_BACK);
    }

    @JavascriptInterface
    public void appFinish() {
        LogUtils.d("appFinish");
        handler.sendEmptyMessage(JS_APP_FINISH_ACTIVITY);
    }

    @JavascriptInterface
    public void appHideNavBar() {
        LogUtils.d("appIndex===appIndex");
        handler.sendEmptyMessage(JS_OPEN_APP_HIDE_NAV_BAR);
    }

    @JavascriptInterface
    public void appCanRefresh(final int isR) {
        LogUtils.d("refresh===" + isR);
        isCanRefresh = isR;
        handler.sendEmptyMessageDelayed(APP_REFRESH_CAN_REFRESH, 500);
    }

    @JavascriptInterface
    public void appOpenOrderPay(String json) {
        LogUtils.d("payJson===" + json);
        Message msg = new Message();
        msg.what = JS_OPEN_APP_ORDER_PAY;
        msg.obj = json;
        handler.sendMessage(msg);
    }

    @JavascriptInterface
    public void appInitWebView(final String url){
        SignMarkJumpHelper.goSignMark(0,0, url);
    }


    @JavascriptInterface
    public void getJSShareInfo(String json) {
        LogUtils.i("shareJson===" + json);
        Message msg = new Message();
        msg.what = APP_GET_JS_SHARE_INFO;
        msg.obj = json;
        handler.sendMessage(msg);
    }

    @JavascriptInterface
    public void appRefreshEshop() {
        LogUtils.d("appOpenMyWallet===appOpenMyWallet");
        handler.sendEmptyMessage(JS_CALL_APP_REFRESH_ESHOP);
    }

    @JavascriptInterface
    public void appOpenNavPage(String path) {
        LogUtils.d("hostPath===" + path);
        Message msg = new Message();
        msg.what = JS_OPEN_APP_NAV_PAGE;
        msg.obj = path;
        handler.sendMessage(msg);
    }

    @JavascriptInterface
    public void appOpenMyWallet() {
        LogUtils.d("appOpenMyWallet===appOpenMyWallet");
        handler.sendEmptyMessage(JS_OPEN_APP_WALL);
    }

    @JavascriptInterface
    public void appOpenMyMine() {
        LogUtils.d("appOpenMyWallet===appOpenMyWallet");
        handler.sendEmptyMessage(JS_OPEN_APP_USER);
    }

    @JavascriptInterface
    public void appOpenUrlWithIn(String url) {
        LogUtils.d("appOpenUrlWithIn===openUrl===" + url);
        webUrl = url;
        handler.sendEmptyMessageDelayed(APP_GO_JUMP_URL, 100);
    }

    @JavascriptInterface
    public void appShowToast(String text) {
        LogUtils.d("appShowToast======" + text);
        Message msg = new Message();
        msg.what = APP_SHOW_TOAST;
        msg.obj = text;
        handler.sendMessage(msg);
    }

    @JavascriptInterface
    public void appIndex(final int position) {
        LogUtils.d("appIndex===appIndex");
        switch (position){
            case 0:
                handler.sendEmptyMessage(JS_OPEN_APP_INDEX);
                break;
            case 1:
                handler.sendEmptyMessage(JS_OPEN_APP_INDEX_CHILD);
                break;
        }
    }

    @JavascriptInterface
    public void appIndex(final int position, final String url) {
        LogUtils.d("appIndex===appIndex");
        baseUrl = url;
        switch (position){
            case 0:
                handler.sendEmptyMessage(JS_OPEN_APP_INDEX);
                break;
            case 1:
                handler.sendEmptyMessage(JS_OPEN_APP_INDEX_CHILD);
                break;
        }
    }

    @JavascriptInterface
    public void appIndexBtn(final int position, final String url) {
        LogUtils.d("appIndex===appIndex");
        baseUrl = url;
        index = position;
        handler.sendEmptyMessage(JS_OPEN_APP_INDEX_CHILD_203);
    }

    @JavascriptInterface
    public void appShoppingCart(){
        handler.sendEmptyMessage(JS_OPEN_APP_INDEX_CARE);
    }

    @JavascriptInterface
    public void appShoppingCart(final String url) {
        baseUrl = url;
        handler.sendEmptyMessage(JS_OPEN_APP_INDEX_CARE);
    }

    /**
     * Request code shared by all three file-chooser entry points and checked in onActivityResult.
     */
    public static final int REQUEST_FILE_PICKER = 1;

    /**
     * Routes the picker result to whichever callback is pending, preferring the Uri[] one. A
     * cancelled pick still delivers null, so the WebView's pending chooser request is answered
     * either way.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_FILE_PICKER) {
            if (mUploadMessage == null && mUploadMessages == null) {
                return;
            }
            // Null when the picker was cancelled or returned no Intent.
            Uri result = intent == null || resultCode != RESULT_OK  ? null
                    : intent.getData();

            if (mUploadMessages != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    /**
     * Single-Uri callback stored by the openFileChooser overloads; it is answered once and then
     * cleared.
     */
    public ValueCallback<Uri> mUploadMessage;

    /**
     * A multi-select result fills the array from ClipData, but a non-null data string then
     * replaces it. For example, data plus three clip items yields a one-element array; a cancel
     * sends null.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode,
                                        Intent intent) {
        if (requestCode != REQUEST_FILE_PICKER
                || mUploadMessages == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        mUploadMessages.onReceiveValue(results);
        mUploadMessages = null;
    }

    /**
     * Steps back in the page history when possible; otherwise, or without a WebView, closes the
     * screen.
     */
    private void backWebView() {
        if (null != webView) {
            if (null != webView && webView.canGoBack()) {
                webView.goBack();
                LogUtils.d("canGoBack====" + webView.getTitle() + ";;;;webUrl==" + webView.getUrl());
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Refreshes the token before each load because login state can change between loads. A page on
     * the app host gets the token added to its URL and the full headers; a page on another host
     * gets a copy of the headers without "login-token".
     */
    public void goJumpUrl() {
        LogUtils.e("Token", MemberUtils.getToken());
        tokenHM.put("login-token", MemberUtils.getToken());
        tokenHM.put("app-client", "Android");
        if (isAppHost(webUrl)) {
            webUrl = StringUtil.getTokenUrl(webUrl);
            webView.loadUrl(webUrl, tokenHM);
        } else {
            HashMap<String, String> headers = new HashMap<>(tokenHM);
            headers.remove("login-token");
            webView.loadUrl(webUrl, headers);
        }
        LogUtils.e("webview_url", webUrl);
    }

    /**
     * Exact host match ignoring case, so a subdomain of the base host does not count. An empty
     * URL, or one with no host such as "tel:...", returns false.
     */
    private boolean isAppHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String baseHost = Uri.parse(H5.BASE_URL).getHost();
        return host != null && host.equalsIgnoreCase(baseHost);
    }

    @Override
    public void onRefresh() {
        if (null != webView && !StringUtils.isEmpty(webView.getUrl())) {
            LogUtils.i(webView.getUrl());
            webView.reload();
        }
    }

    @Override
    public void onBackPressed() {
        backWebView();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Deletes the WebView database files, detaches both clients, turns off JavaScript, clears the
     * cache and destroys the view; a failure deleting the databases is only logged.
     */
    private void removeCookie() {
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);

            webView.clearCache(true);
            webView.destroy();
        }
    }

    /**
     * Clears stored member info, posts a logged-out LoginEvent, wipes the cookies and WebView
     * databases, then closes the screen; a cookie failure is logged and the screen still closes.
     */
    private void onLoginOutApp() {
        MemberUtils.cleanUserInfo();
        EventBusUtil.post(new LoginEvent(false));
        try {
            CookieSyncManager.createInstance(mContext);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            // Before API 21, CookieSyncManager persists the cookie removal; later versions persist
            // it through flush().
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        finish();
    }

    /**
     * Downloads are handed to whichever app handles ACTION_VIEW for the URL; if starting it fails,
     * an error toast is shown.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                LogUtils.e("onDownloadStart", e.getMessage());
                ToastUtils.showShort(R.string.lib_data_error);
            }

        }
    }

    private class MyChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            LogUtils.d("onReceivedTitle===" + s);
            if (tvTitleBar != null) {
                if (!StringUtils.isEmpty(s)) {
                    tvTitleBar.setText(s);
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int i) {
            if (pb != null) {
                // The old progress value is captured so the injections below run only on the
                // transition to 100. For example, 80 then 100 injects the scripts, while a second
                // 100 callback sees oldP 100 and skips them.
                int oldP = pb.getProgress();
                pb.setProgress(i);
                // Re-enables refresh that the scroll callback disabled, but only at the top of the
                // page and only when the page allows it.
                if (refresh != null && !refresh.isEnabled() && webView.getWebScrollY() == 0) {
                    refresh.setEnabled(isCanRefresh == 1);
                }
                if (i == 100) {
                    if (oldP != i) {
                        // Hides the previous page's share button until the new page's share info
                        // arrives through getJSShareInfo.
                        tvRight.setVisibility(View.GONE);
                        webView.loadUrl(H5.JS_CAN_REFRESH);
                        webView.loadUrl(H5.JS_SHARE_INFO);
                    }
                    pb.setVisibility(View.GONE);
                    view.setFocusableInTouchMode(true);
                    view.setFocusable(true);
                    view.requestFocus();
                } else {
                    if (jsIsCallRefresh != 0) {
                        jsIsCallRefresh = 0;
                    }
                    pb.setVisibility(View.VISIBLE);
                }
            }
        }

        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
            mUploadMessages = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            WebViewActivity.this.startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    REQUEST_FILE_PICKER);
            return true;
        }

        public void openFileChooser(ValueCallback uploadMsg,
                                    String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            WebViewActivity.this.startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    REQUEST_FILE_PICKER);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            WebViewActivity.this.startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    REQUEST_FILE_PICKER);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissionsCallback callback) {
            // Grants location to the origin for this request only (retain is false).
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    protected void onDestroy() {
        if (null != webView)
            webView.destroy();
        handler.removeCallbacksAndMessages(null);
        removeCookie();
        EventBusUtil.post(new UpdateRefreshEvent(true));
        super.onDestroy();
    }

    /**
     * Kept so onPermissionsGranted for request 3001 can save the same bitmap after the user allows
     * storage access.
     */
    private Bitmap storeImageBitmap;
    /**
     * Both branches of downLoadImg handle a data URI the same way; the flag matters only for
     * downloaded images.
     */
    private boolean shareLocal = false; // true 分享到本地朋友圈 false 保存在本地
    /**
     * Image address taken from the long-press hit test: either an http(s) URL or a data URI.
     */
    private String longClickUrl = "";
    /**
     * Downloaded file path kept for onPermissionsGranted with request 210009.
     */
    private String filePath = "";

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_save_img) {
            downLoadImg();
            longClickedPopWindow.dismiss();
        }
    }

    /**
     * A data URI with ";base64," is decoded and saved on the spot. Any other URL is downloaded
     * into Constants.FILE_PATH under a name built from the pattern yyyyMMdd-HHmmss-SSS plus
     * ".jpg", so names differ down to the millisecond.
     */
    private void downLoadImg() {
        showLodingDialog();
        if (longClickUrl.startsWith("data:image/") && longClickUrl.contains(";base64,")) {
            if (shareLocal) {
                storeImageBitmap = stringToBitmap(longClickUrl);
                saveImageToGallery(storeImageBitmap);
            } else {
                storeImageBitmap = stringToBitmap(longClickUrl);
                saveImageToGallery(storeImageBitmap);
            }
            dissmissDialog();
        } else {
            LogUtils.e("webviewdown-->" + longClickUrl);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS");
            String date = TimeUtils.getNowString(simpleDateFormat) + ".jpg";

            HttpUtil.downLoadFile(mActivity, longClickUrl, Constants.FILE_PATH,
                    date, new HttpCallback() {
                        @Override
                        public void onSuccess(String msg, Object obj) {
                            dissmissDialog();
                            File file = (File) obj;
                            if (shareLocal) {
                                String title = webView.getTitle();
                                showShare(title, title, file.getAbsolutePath(), true);
                                ToastUtils.showShort(msg);
                            } else {
                                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                if (EasyPermissions.hasPermissions(mActivity, perms)) {
                                    try {
                                        filePath = file.getAbsolutePath();
                                        MediaStore.Images.Media.insertImage(mContext.getContentResolver(), filePath, System.currentTimeMillis() + ".jpg", null);
                                        ToastUtils.showShort("已保存到相册");
                                    } catch (FileNotFoundException e) {
                                        ToastUtils.showShort("保存失败");
                                        e.printStackTrace();
                                    }
                                } else {
                                    filePath = file.getAbsolutePath();
                                    EasyPermissions.requestPermissions(mActivity, "保存图片到手机需要获取读取相册权限，请选择同意授权", 210009, perms);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            ToastUtils.showShort(R.string.lib_net_fail);
                        }

                        @Override
                        public void onFinished() {
                            dissmissDialog();
                        }

                        @Override
                        public void onSuccess(String msg) {
                        }

                        @Override
                        public void onFail(int code, String msg) {
                        }
                    });
        }
    }

    /**
     * The text after the first comma is taken as the base64 payload. A string with no comma or bad
     * base64 throws and returns null; bytes that are not an image also give null from
     * decodeByteArray.
     */
    public Bitmap stringToBitmap(String str) {
        Bitmap bitmap = null;
        try {
            byte[] bytes = Base64.decode(str.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * A null bitmap reports failure. Without storage permission it requests code 3001, and
     * onPermissionsGranted then saves storeImageBitmap.
     */
    public void saveImageToGallery(Bitmap bmp) {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            if (bmp != null) {
                if (saveImage(this, bmp)) {
                    isSave = true;
                    ToastUtils.showShort("保存成功");
                } else {
                    isSave = false;
                    ToastUtils.showShort("保存失败");
                }
            } else {
                isSave = false;
                ToastUtils.showShort("保存失败");
            }
        } else {
            //动态申请权限
            EasyPermissions.requestPermissions(this, "保存图片到手机需要获取读取相册权限，请选择同意授权", 3001, perms);
        }
    }

    private boolean isSave = false;
    private String storeImagePath = "";
    private String storeImageName = "";

    /**
     * Writes the bitmap as PNG to a timestamp-named file in a "garberia" folder at the external
     * storage root, then inserts it into MediaStore and broadcasts a media scan. From API 24 the
     * scan uses the content URI that insertImage returns; earlier versions use a file URI. The
     * result follows the compress() outcome; an IOException returns false.
     */
    private boolean saveImage(Context context, Bitmap image) {
        if (null == image) return false;
        storeImagePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + "garberia";
        File appDir = new File(storeImagePath);
        if (!appDir.exists()) {
            // mkdir creates only this last folder, which is enough because the storage root
            // already exists.
            appDir.mkdir();
        }
        storeImageName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, storeImageName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean success = image.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            //插入图库
            String insertedUri = MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), storeImageName, null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (insertedUri != null) {
                    Uri uri = Uri.parse(insertedUri);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    context.sendBroadcast(intent);
                }
            } else {
                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                context.sendBroadcast(intent);
            }

            if (success) {
                storeImagePath = file.getAbsolutePath();
                isSave = true;
                return true;
            } else {
                isSave = false;
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        isSave = false;
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied
        // below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The codes match the requests: 3001 from saveImageToGallery retries the bitmap save, and
        // 210009 from the download callback inserts the stored filePath.
        if (requestCode == 3001) {
            if (saveImage(mContext, storeImageBitmap)) {
                ToastUtils.showShort("已保存到相册");
            } else {
                ToastUtils.showShort("保存失败");
            }
        } else if (requestCode == 210009) {
            try {
                MediaStore.Images.Media.insertImage(mContext.getContentResolver(), filePath, System.currentTimeMillis() + ".jpg", null);
                ToastUtils.showShort("已保存到相册");
            } catch (FileNotFoundException e) {
                ToastUtils.showShort("保存失败");
                e.printStackTrace();
            }
        }
    }

    /**
     * Read from the "mark_id" and "sign_id" extras in initData.
     */
    private int mardId;
    private int signId;
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 210009 shows the photo-album settings hint; every other code, 3001 included, shows the
        // other settings hint.
        if (requestCode == 210009) {
            ToastUtils.showShort("请去手机设置里开启访问相册等相关权限");
        } else {
            ToastUtils.showShort("请去手机设置里开启修改通讯录等相关权限");
        }
    }
}
