/*
 * Hosts a web page in an activity with a native title bar, pull-to-refresh and a JavaScript bridge
 * that the page reaches under the name "android". Bridge methods are called off the main thread,
 * so each one only stores its arguments in fields and posts a message code; the main-thread
 * handler then does the UI work, such as navigation, login and logout, sharing, toasts and
 * enabling refresh. Every load goes through goJumpUrl, which sends a login token header only to
 * hosts matching H5.BASE_URL. When a page finishes, the two H5 script URLs are loaded, and
 * long-pressing an image offers to save it to the gallery. Permission prompts resume through
 * EasyPermissions callbacks keyed by request code, and file-chooser callbacks wait in fields until
 * onActivityResult answers them.
 */
package com.brilelin.mallall.ui.activity;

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
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.frame.widget.ObserWebView;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.mallall.R;
import com.brilelin.mallall.base.BaseActivity;
import com.brilelin.mallall.constants.Api;
import com.brilelin.mallall.constants.AppConfig;
import com.brilelin.mallall.constants.Constants;
import com.brilelin.mallall.constants.H5;
import com.brilelin.mallall.data.event.RefreshEshopEvent;
import com.brilelin.mallall.data.event.UpdateRefreshEvent;
import com.brilelin.mallall.helps.SignMarkJumpHelper;
import com.garberia.social.ui.popwindow.ItemLongClickedPopWindow;
import com.brilelin.mallchild.utils.MyWebViewClient;
import com.brilelin.mallall.utils.StringUtil;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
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
 * Implements three callbacks: the swipe gesture (onRefresh), clicks on the long-press popup's save
 * button (onClick) and permission results (onPermissionsGranted/Denied).
 */
public class WebViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener,
        EasyPermissions.PermissionCallbacks {

    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    /**
     * Pull-to-refresh layout; whether it is enabled is recomputed from isCanRefresh and the scroll
     * offset in several places below.
     */
    @BindView(R.id.refresh)
    VpSwipeRefreshLayout refresh;
    @BindView(R.id.web_view)
    ObserWebView webView;
    /**
     * Created again on every setListeners call, so a new intent also gets a fresh client.
     */
    MyWebViewClient client;
    private String title = "";
    private String webUrl = "";
    /**
     * When true, tapping the right icon shares the cached share fields at once; when false, the
     * page is first asked for share info through JS_OPEN_SHARE.
     */
    private boolean isShare = false;
    public final  int SHARE_TYPE_1 = 1;//分享内容
    public final  int SHARE_TYPE_2 =2;//分享内容
    public final  int SHARE_TYPE_3 =3;//分享内容
    public final  int SHARE_TYPE_4 =4;//分享内容

    /**
     * Overwritten from the browser_share_type extra, whose default there is 0 rather than
     * SHARE_TYPE_1.
     */
    public int shareType = SHARE_TYPE_1;//分享内容
    /**
     * Header map passed to every loadUrl in goJumpUrl; its login-token entry is present only while
     * the target URL is on the app's own host.
     */
    private HashMap<String,String> tokenHM;
    /**
     * Each constant is a distinct Message.what for the handler switch below, so a new code must
     * not collide with any existing value; the cart code is 2002, outside the 2xx run.
     */
    private static final int JS_APP_FINISH_ACTIVITY = 201;
    private static final int JS_OPEN_APP_INDEX_CHILD = 202;//主页
    private static final int JS_OPEN_LOGIN = 203;//打开登录界面
    private static final int JS_OPEN_LOGIN_OUT = 204;//app退出登录
    private static final int JS_CALL_APP_REFRESH_ESHOP = 205;//刷新易商首页数据
    private static final int JS_OPEN_APP_NAV_BACK = 206;//返回到上一页或者关闭当前webView打开的APP关于页面
    private static final int JS_OPEN_APP_INDEX = 207;//打开APP的首页
    private static final int JS_OPEN_APP_HIDE_NAV_BAR = 208;//H5首页隐藏APP的导航栏
    private static final int JS_OPEN_APP_NAV_PAGE = 209;
    private static final int JS_OPEN_APP_INDEX_CARE = 2002;//购物车
    private static final int JS_OPEN_APP_USER = 211;//打开个人中心
    private static final int JS_SHARE_INFO = 501;//获取分享信息
    private static final int JS_OPEN_SHARE = 504;//打开分享
    /*************APP反向调用JS的tag*************/
    private static final int APP_GET_JS_SHARE_INFO = 301;//获取分享信息
    private static final int APP_GO_JUMP_URL = 302;//加载链接
    private static final int APP_GO_BACK_WEB_VIEW = 303;//返回上一页
    private static final int APP_REFRESH_CAN_REFRESH = 304;//更新是否可下拉刷新
    private static final int APP_REFRESH_WEB = 306;//刷新网页
    private static final int APP_SHOW_TOAST = 307;//显示提示
    private String shareTitle, shareContent,shareLinke,shareImageUrl;
    private Drawable sharDrawable;
    /**
     * 1 allows pull-to-refresh, and any other value from the page disables it.
     */
    private int isCanRefresh = 1;
    private ItemLongClickedPopWindow longClickedPopWindow;
    /**
     * Set by the two-argument appIndex and appShoppingCart bridge calls just before they post, and
     * passed on as the "link" extra.
     */
    private String baseUrl;

    /**
     * Built during construction on the main thread with the no-argument constructor, so it uses
     * the main looper; handleMessage therefore runs where views can be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent();
            // A fresh bundle per message keeps extras from one navigation out of the next.
            Bundle bundle = new Bundle();
            switch (msg.what) {
                //退出当前界面
                case JS_APP_FINISH_ACTIVITY:
                    finish();
                    break;
                    //打开购物车
                case JS_OPEN_APP_INDEX_CARE:
                    // The link is optional here, but tab_index 3 is always sent.
                    if(!StringUtil.isEmpty(baseUrl)){
                        bundle.putString("link", baseUrl);
                    }
                    bundle.putInt("tab_index", 3);
                    ARouter.getInstance().build("/child/child_main").with(bundle).navigation();
                    break;
                case JS_OPEN_APP_INDEX_CHILD:
                    // Unlike the cart case, the child main screen opens only when a link is known;
                    // an empty baseUrl makes this message do nothing.
                    if (!StringUtil.isEmpty(baseUrl)) {
                        bundle.putString("link", baseUrl);
                        ARouter.getInstance().build("/child/child_main").with(bundle).navigation();
                        break;
                    }
                    break;
                //打开登录界面
                case JS_OPEN_LOGIN:
                   // The back step is queued before gotoTokenLogin runs, so it executes 30 ms
                   // later, after this message has been handled.
                   handler.sendEmptyMessageDelayed(APP_GO_BACK_WEB_VIEW,30);
                    gotoTokenLogin();
                    break;
                //退出登录
                case JS_OPEN_LOGIN_OUT:
                   onLoginOutApp();
                    break;
                //刷新易商首页
                case JS_CALL_APP_REFRESH_ESHOP:
                    EventBusUtil.post(new RefreshEshopEvent(true));
                    break;
                //返回上一级页面
                case JS_OPEN_APP_NAV_BACK:
                    backWebView();
                    break;
                //跳转到APP的首页
                case JS_OPEN_APP_INDEX:
                    bundle.putInt("tab_index", 0);
                    openActivityThenKill(MainActivity.class, bundle);
                    break;
                //隐藏导航栏
                case JS_OPEN_APP_HIDE_NAV_BAR:
                    rlTitleBar.setVisibility(View.GONE);
                    break;

                case JS_OPEN_APP_NAV_PAGE:
                    break;
                case JS_OPEN_APP_USER:
                    break;
                // Arrives 150 ms after JS_OPEN_SHARE; it shares whatever share fields
                // getJSShareInfo has stored by then, which are the previous values if the page has
                // not replied yet.
                case JS_SHARE_INFO:
                    dissmissDialog();
                    share2net();
                    break;
                case JS_OPEN_SHARE:
                    // The request to the page, the loading dialog and the delayed JS_SHARE_INFO
                    // form one sequence; the dialog is closed by JS_SHARE_INFO.
                    webView.loadUrl(H5.JS_SHARE_INFO);
                    showLodingDialog();
                    handler.sendEmptyMessageDelayed(JS_SHARE_INFO, 150);
                    break;
                case APP_GET_JS_SHARE_INFO:
                    /*****************点击分享图标的点击事件，返回分享对象*****************/
                    String shareJson = (String) msg.obj;
                    try {
                        LogUtils.e("分享数据--" + shareJson.toString());
                        // optString returns "" and optInt returns 0 for missing keys; for example
                        // {"title":"A","isShare":1} gives shareTitle "A", shareContent "" and a
                        // visible button, while omitting isShare hides it.
                        JSONObject jsonObject = new JSONObject(shareJson);
                        shareTitle = jsonObject.optString("title");//分享标题
                        shareContent = jsonObject.optString("desc");//分享副标题
                        shareLinke = jsonObject.optString("link");//分享链接
                        shareImageUrl = jsonObject.optString("imgUrl");//分享图片
                        int shareFlag = jsonObject.optInt("isShare");//判断是否显示显示分享按钮
                        if(shareFlag==1){
                            isShare = true;
                            tvRight.setVisibility(View.VISIBLE);
                        }else{
                            isShare = false;
                            tvRight.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e(e.getMessage());
                    }

                    break;
                case APP_GO_JUMP_URL:
                    dissmissDialog();
                    goJumpUrl();
                    break;
                case APP_GO_BACK_WEB_VIEW:
                    backWebView();
                    break;
                case APP_REFRESH_CAN_REFRESH:
                    // The null check covers a message that arrives after the views are gone, since
                    // this one is posted with a 500 ms delay.
                    if (refresh != null) {
                        refresh.setEnabled(isCanRefresh == 1);
                    }
                    break;
                case APP_REFRESH_WEB:
                    LogUtils.d("APP_REFRESH_WEB===" + webView.getUrl());
                    // Scrolling to the top first means the scroll callback's t == 0 condition
                    // holds after the reload.
                    webView.scrollTo(0, 0);
                    WebViewActivity.this.onRefresh();
                    break;

                case APP_SHOW_TOAST:
                    // Posted from appShowToast so the toast is shown on the main thread.
                    String message = (String) msg.obj;
                    ToastUtils.showShort(message);
                    break;

            }
        }
    };


    /**
     * Hit-test extra for the long-pressed image; it may be a data: URL or a network URL, and
     * downLoadImg branches on which.
     */
    private String longClickUrl = "";
    /**
     * Holds the downloaded file's path across the permission request with code 210009 so
     * onPermissionsGranted can finish the gallery insert.
     */
    private String filePath = "";
    private boolean shareLocal = false;//是否是来源于长按分享

    /**
     * 分享到社交平台
     */
    private void share2net() {
        webView.getUrl().toLowerCase();
        // Passes the four cached fields to the inherited showShare.
        showShare(shareTitle, shareContent, shareLinke, shareImageUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * Exposed to page JavaScript as android.jsOpenShare(); it only posts JS_OPEN_SHARE so the work
     * runs on the main thread.
     */
    @JavascriptInterface
    public void jsOpenShare() {
        /*****************  调用JS方法 在分享按钮点击后调用*/
        /**********************分享链接***********************/
        LogUtils.e("=====jsOpenShare===");
        handler.sendEmptyMessage(JS_OPEN_SHARE);
    }

    /**
     * Second bridge name with the same effect as jsOpenShare, so pages may call either.
     */
    @JavascriptInterface
    public void appShare() {
        /*****************  调用JS方法 在分享按钮点击后调用*/
        /**********************分享链接***********************/
        LogUtils.e("=====jsOpenShare===");
        handler.sendEmptyMessage(JS_OPEN_SHARE);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_web_view;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void init() {
        // Headers set here are kept for the activity's lifetime; goJumpUrl adds app-client and
        // adds or removes login-token per URL.
        tokenHM = new HashMap<>(16);
        String latitude = SPUtils.getInstance().getString("latitude");
        String longitude = SPUtils.getInstance().getString("longitude");
        tokenHM.put("Api-Version", Api.API_VERSION);
        tokenHM.put("client", "Android");
        // Only an initial value: goJumpUrl re-reads the token or removes it before each load.
        tokenHM.put("login-token", MemberUtils.getToken());
        refresh.setColorSchemeResources(AppConfig.colors);
        refresh.setEnabled(isCanRefresh == 1);
        WidgetHelp.setWebviewSettings(webView);
        // initData must run before setListeners, which reads webUrl and dereferences
        // longClickedPopWindow.
        initData();
    }

    private void initData() {
        sharDrawable = getResources().getDrawable(R.drawable.icon_share_right);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its own minimum size.
        sharDrawable.setBounds(0, 0, sharDrawable.getMinimumWidth(), sharDrawable.getMinimumHeight());
        tvRight.setCompoundDrawables(sharDrawable, null, null, null);

        title = getIntent().getStringExtra("title");
        // A missing title extra becomes "" so the bar never shows "null".
        title = title == null ? "" : title;
        tvTitleBar.setText(title);
        tvClose.setVisibility(View.VISIBLE);
        webUrl = getIntent().getStringExtra("url");
        isShare = getIntent().getBooleanExtra("browser_share", false);
        shareType = getIntent().getIntExtra("browser_share_type", 0);
        signId = getIntent().getIntExtra("sign_id", 0);
        mardId = getIntent().getIntExtra("mark_id", 0);
        if(isShare){
            tvRight.setVisibility(View.VISIBLE);
        }else{
            tvRight.setVisibility(View.GONE);
        }

        // The popup is created once per activity; setListeners wires its save button to onClick.
        longClickedPopWindow = new ItemLongClickedPopWindow(this, 5,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LogUtils.d("webview--URL-->" + webUrl);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Re-reads the same extras as initData from the new intent, then calls setListeners again,
        // which replaces the clients, re-adds the bridge and loads the new URL; an empty URL
        // finishes the activity.
        title = intent.getStringExtra("title");
        title = title == null ? "" : title;
        tvTitleBar.setText(title);
        tvClose.setVisibility(View.VISIBLE);
        webUrl = intent.getStringExtra("url");
        isShare = intent.getBooleanExtra("browser_share", false);
        shareType = intent.getIntExtra("browser_share_type", 0);
        setListeners();
    }

    @Override
    protected void setListeners() {
        // Runs from init and again from onNewIntent, so every listener here is replaced rather
        // than stacked.
        refresh.setOnRefreshListener(this);
        longClickedPopWindow.getView(R.id.tv_save_img).setOnClickListener(this);
        client = new MyWebViewClient(this, refresh, false);
        webView.setWebViewClient(client);
        webView.setWebChromeClient(new MyChromeClient());
        //注册外部下载监听器
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        // Registers this activity under the name "android"; the page can call only the methods
        // marked @JavascriptInterface.
        webView.addJavascriptInterface(this, "android");
        // Refresh is enabled only when the page allows it and the page is scrolled to the very
        // top; for example isCanRefresh 1 with t 40 disables it, and t 0 enables it.
        webView.setOnScrollChangedCallback((l, t) -> refresh.setEnabled(isCanRefresh == 1 && t == 0));
        if (!TextUtils.isEmpty(webUrl)) {
            //如果域名一样 直接加载
            if (webUrl.contains(H5.BASE_URL)) {
                goJumpUrl();
                //拨打电话 启动拨号界面
            } else if (webUrl.contains("tel:")) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is used; the activity then closes, because there is no page to show.
                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse(webUrl));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(phoneIntent);
                finish();
            } else {
                goJumpUrl();
            }
        } else {
            // With no URL there is nothing to load, so the user is told and the activity closes.
            ToastUtils.showShort(R.string.lib_data_error);
            finish();
        }

        webView.setOnLongClickListener(v -> {
            // Uses the X5 hit test to find what lies under the finger.
            final IX5WebViewBase.HitTestResult webViewResult = webView.getX5HitTestResult();
            int type = webViewResult.getType();
            LogUtils.i("onLongClick--type==" + type);
            //5：图片，8：带链接的图片
            if (type == 5 || type == 8) {
                longClickUrl = webViewResult.getExtra();
                LogUtils.i(longClickUrl);
                // Returning true consumes the long press so the web view's own handling does not
                // also run; other hit types return false and keep default behaviour.
                longClickedPopWindow.showAtLocation(refresh, Gravity.CENTER, 0, 0);
                return true;
            }
            return false;
        });

        webView.requestFocus();


    }
    @OnClick({R.id.tv_back, R.id.tv_close, R.id.tv_right})
    public void onViewClicked(View view) {
        // Drops rapid repeat taps so back, close or share is not triggered twice.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back:
                backWebView();
                break;
            case R.id.tv_close:
                finish();
                break;
            case R.id.tv_right:
                // With cached share data it shares at once; otherwise it asks the page first via
                // JS_OPEN_SHARE.
                if (isShare) {
                    share2net();
                } else {
                    handler.sendEmptyMessage(JS_OPEN_SHARE);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        LogUtils.d("event.isSuccess==" + event.isSuccess);
        // Takes the page currently shown instead of the original URL, so the user returns to where
        // they were after logging in.
        webUrl = webView.getUrl();
        if (!event.isSuccess) {
            // A failed login clears the web view's cookies before the page is reloaded.
            WidgetHelp.webViewRemoveCookie(mContext, webView);
        }
        if (webView != null && !StringUtils.isEmpty(webUrl)) {
            // goJumpUrl decides again whether this URL gets the new token.
            goJumpUrl();
        }
    }

    /**********************************************APP打开登录界面********************************************************/
    @JavascriptInterface
    public void jsOpenLogin() {
        /*****************  调用JS方法 打开登录界面*/
        LogUtils.e("=====jsOpenLogin===");
        handler.sendEmptyMessage(JS_OPEN_LOGIN);
    }

    @JavascriptInterface
    public void appLogin() {
        /*****************  调用JS方法 打开登录界面*/
        LogUtils.e("=====appLogin===");
        handler.sendEmptyMessage(JS_OPEN_LOGIN);
    }

    @JavascriptInterface
    public void appLoginOut() {
        LogUtils.e("=====appLoginOut===");
        handler.sendEmptyMessage(JS_OPEN_LOGIN_OUT);
    }

    @JavascriptInterface
    public void appNavBack() {
        /*********************返回上一级页面******************/
        LogUtils.d("appNavBack===appNavBack");
        handler.sendEmptyMessage(JS_OPEN_APP_NAV_BACK);
    }

    @JavascriptInterface
    public void appIndex(int index) {
        LogUtils.d("appIndex===appIndex");
       // Only 0 and 1 are handled; any other index is ignored.
       switch (index) {
            case 0://0 表示首页
                /****************** 调用JS方法   跳主页*/
                handler.sendEmptyMessage(JS_OPEN_APP_INDEX);
                break;
            case 1:
                handler.sendEmptyMessage(JS_OPEN_APP_INDEX_CHILD);
                break;
        }
    }

    @JavascriptInterface
    public void appInitWebView(String Signurl) {
       // Hands the URL to SignMarkJumpHelper with both numeric arguments set to 0.
       SignMarkJumpHelper.goSignMark(0, 0, Signurl);
    }


    @JavascriptInterface
    public void appIndex(int index,String url) {
        LogUtils.d("appIndex===appIndex");
        // Stored before posting so the handler reads this URL when it builds the "link" extra.
        baseUrl = url;
          switch (index) {
            case 0://0 表示首页
                /****************** 调用JS方法   跳主页*/
                handler.sendEmptyMessage(JS_OPEN_APP_INDEX);
                break;
            case 1:
                handler.sendEmptyMessage(JS_OPEN_APP_INDEX_CHILD);
                break;
        }
    }

    @JavascriptInterface
    public void appFinish() {
        /*****************  调用JS方法  返回上一页*/
        LogUtils.d("appFinish");
        handler.sendEmptyMessage(JS_APP_FINISH_ACTIVITY);
    }

    @JavascriptInterface
    public void appHideNavBar() {
        LogUtils.d("appIndex===appIndex");
    }

    @JavascriptInterface
    public void appCanRefresh(int isCanRefresh) {
        LogUtils.d("refresh===" + isCanRefresh);
        // Stored at once but applied to the refresh layout 500 ms later on the main thread; the
        // scroll callback and onProgressChanged also read it.
        this.isCanRefresh = isCanRefresh;
        handler.sendEmptyMessageDelayed(APP_REFRESH_CAN_REFRESH, 500L);
    }

    @JavascriptInterface
    public void appOpenNavPage(String hostPath) {
        LogUtils.d("hostPath===" + hostPath);
        Message msg = new Message();
        msg.what = JS_OPEN_APP_NAV_PAGE;
        msg.obj = hostPath;
        handler.sendMessage(msg);
    }

    @JavascriptInterface
    public void appOpenMyMine() {
        LogUtils.d("appOpenMyWallet===appOpenMyWallet");
        handler.sendEmptyMessage(JS_OPEN_APP_USER);
    }

    @JavascriptInterface
    public void appRefreshEshop() {
        LogUtils.d("appOpenMyWallet===appOpenMyWallet");
        handler.sendEmptyMessage(JS_CALL_APP_REFRESH_ESHOP);
    }

    @JavascriptInterface
    public void appOpenUrlWithIn(String url) {
        LogUtils.d("appOpenUrlWithIn===openUrl===" + url);
        // The field is written here on the bridge thread; goJumpUrl reads it on the main thread
        // 100 ms later, after the handler closes any loading dialog.
        webUrl = url;
        handler.sendEmptyMessageDelayed(APP_GO_JUMP_URL, 100L);
    }

    @JavascriptInterface
    public void appShowToast(String toastMessage) {
        LogUtils.d("appShowToast======" + toastMessage);
        Message msg = new Message();
        msg.what =APP_SHOW_TOAST;
        msg.obj = toastMessage;
        handler.sendMessage(msg);
    }

    /************************************************获取分享信息***************************************************/
    @JavascriptInterface
    public void getJSShareInfo(String shareJson) {
        /*****************  调用JS方法  向APP传分享信息*/
        /**********************分享链接json***********************/
        LogUtils.i("shareJson===" + shareJson);
        // The raw JSON is parsed in the handler under APP_GET_JS_SHARE_INFO, which also shows or
        // hides the share button.
        Message msg = new Message();
        msg.what = APP_GET_JS_SHARE_INFO;
        msg.obj = shareJson;
        handler.sendMessage(msg);
    }

    private int signId;
    private int mardId;

    @JavascriptInterface
    public void appShoppingCart() {
        /*****************  调用JS方法  打开购物车*/
        handler.sendEmptyMessage(JS_OPEN_APP_INDEX_CARE);
    }

    @JavascriptInterface
    public void appShoppingCart(String url) {
        /*****************  调用JS方法  打开购物车*/
        baseUrl = url;
        // Same as the no-argument form, but first records the link passed to the cart screen.
        handler.sendEmptyMessage(JS_OPEN_APP_INDEX_CARE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //选择文件的回调
    public ValueCallback<Uri> mUploadMessage;
    //上传图片的回调
    public ValueCallback<Uri[]> mUploadMessages;
    //选择文件状态码
    public final static int REQUEST_FILE_PICKER = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (requestCode == REQUEST_FILE_PICKER) {
            // Neither callback is waiting, so there is no one to deliver a result to.
            if (null == this.mUploadMessage && null == mUploadMessages) {
                return;
            }
            // A cancelled pick or a missing intent yields null, which tells the web view nothing
            // was chosen.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The array callback from onShowFileChooser takes precedence over the single-URI one.
            if (mUploadMessages != null)
                onActivityResultAboveL(requestCode, resultCode, intent);
            else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                // Each callback is answered once and then dropped, so a later result cannot reach
                // an old chooser.
                mUploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Guard repeated here because the method reads mUploadMessages and clears it.
        if (requestCode != REQUEST_FILE_PICKER || mUploadMessages == null)
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multi-select pickers return ClipData; each item's URI fills one slot of the
                // array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A non-null data string replaces any ClipData results with a single URI; for
                // example two clip items and no data string give two URIs, while a single pick
                // with data gives one.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // null is passed on a cancelled or failed pick, and the callback is then cleared.
        mUploadMessages.onReceiveValue(results);
        mUploadMessages = null;
    }


    @Override
    public void onBackPressed() {
        // Back first walks the web history and closes the activity only when none is left.
        backWebView();
    }

    private void backWebView() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            LogUtils.d("canGoBack====" + webView.getTitle() + ";;;;webUrl==" + webView.getUrl());
        } else {
            finish();
        }
    }

    /**
     * Single path for loading a URL with app headers; it is called from setListeners, onLoginEvent
     * and the APP_GO_JUMP_URL message.
     */
    public void goJumpUrl() {
        tokenHM.put("app-client", "Android");
        LogUtils.e("webview_url", webUrl);
        //添加请求头信息，通过h5的js代码，可以获取到相应的参数
        if (isAppUrl(webUrl)) {
            tokenHM.put("login-token", MemberUtils.getToken());
            webUrl = StringUtil.getTokenUrl(webUrl);
        } else {
            // Any other host gets no login-token header, even if one was added for an earlier
            // page.
            tokenHM.remove("login-token");
        }
        webView.loadUrl(webUrl, tokenHM);
        LogUtils.e("webview_url", webUrl);
    }

    private boolean isAppUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String baseHost = Uri.parse(H5.BASE_URL).getHost();
        return host != null && host.equalsIgnoreCase(baseHost);
    }

    @Override
    public void onRefresh() {
        // Reloads only when a page is loaded; otherwise the gesture does nothing here.
        if (webView != null && !StringUtils.isEmpty(webView.getUrl())) {
            LogUtils.i(webView.getUrl());
            webView.reload();
        }
    }

    private class MyChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Kept until onActivityResult delivers the chosen URIs; returning true tells the web
            // view the chooser is being handled.
            mUploadMessages = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_FILE_PICKER);
            return true;
        }

        /**
         * Older single-URI chooser entry points; they share request code REQUEST_FILE_PICKER with
         * onShowFileChooser and are told apart in onActivityResult by which callback field is set.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissionsCallback callback) {
            // Location is granted only to origins whose host matches the app's host, and the false
            // retain flag keeps the choice from being remembered.
            callback.invoke(origin, isAppUrl(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtils.d("onReceivedTitle===" + title);
            // An empty page title leaves the title from the intent in place.
            if (tvTitleBar != null && !StringUtil.isEmpty(title)) {
                tvTitleBar.setText(title);
            }

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (pb != null) {
                final int oldProgress = pb.getProgress();
                pb.setProgress(newProgress);
                // Turns refresh back on once the page is at the top, in case a scroll had disabled
                // it.
                if (refresh != null && !refresh.isEnabled() && webView.getWebScrollY() == 0) {
                    refresh.setEnabled(isCanRefresh == 1);
                }
                // The scripts run only on the step that reaches 100; for example 80 then 100 runs
                // them, while a repeated 100 does not.
                if (newProgress == 100) {
                    if (oldProgress != newProgress) {
                        // The share button is hidden until the page's getJSShareInfo reply shows
                        // it again.
                        tvRight.setVisibility(View.GONE);
                        webView.loadUrl(H5.JS_CAN_REFRESH);
                        webView.loadUrl(H5.JS_SHARE_INFO);
                    }
                    pb.setVisibility(View.GONE);
                    // Focus is given to the page after load so inputs can take keyboard input.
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
    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri webUrl = Uri.parse(url);
                Intent brower = new Intent(Intent.ACTION_VIEW, webUrl);
                startActivity(brower);
            } catch (Exception e) {
                LogUtils.e("onDownloadStart", e.getMessage());
                ToastUtils.showShort(R.string.lib_data_error);
            }
        }
    }

    private int jsIsCallRefresh = 0;

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Deletes the web view databases, detaches both clients, disables JavaScript, clears the cache
     * and destroys the view.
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


    private void onLoginOutApp() {
        // Local user data is cleared and a failed LoginEvent is posted before the cookies are
        // wiped.
        MemberUtils.cleanUserInfo();
        EventBusUtil.post(new LoginEvent(false));
        try {
            CookieSyncManager.createInstance(mContext);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();

            // Before Lollipop cookie changes are written through CookieSyncManager.sync; later
            // versions use CookieManager.flush.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        // The activity closes after logout whether or not the cookie cleanup threw.
        finish();
    }


    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        //清除发送的消息
        handler.removeCallbacksAndMessages(null);
        removeCookie();
        // Posted while the activity is being destroyed, after web cleanup and before the base
        // class finishes.
        EventBusUtil.post(new UpdateRefreshEvent(true));
        super.onDestroy();
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }


    @Override
    public void onClick(View v) {
        // Only the popup's save button is wired to this listener; saving starts before the popup
        // is dismissed.
        if (v.getId() == R.id.tv_save_img) {
            downLoadImg();
            longClickedPopWindow.dismiss();
        }
    }

    private void downLoadImg() {
        showLodingDialog();
        // A data: URL with a base64 payload is decoded locally, with no network request.
        if (longClickUrl.startsWith("data:image/") && longClickUrl.contains(";base64,")) {//带编码
            //base64编码的图片，解码后直接保存
            if (shareLocal) {
                storeImageBitmap = stringToBitmap(longClickUrl);
                saveImageToGallery(storeImageBitmap);
            } else {
                storeImageBitmap = stringToBitmap(longClickUrl);
                saveImageToGallery(storeImageBitmap);
            }
            // The dialog is closed here because this branch returns before the download callbacks
            // that would close it.
            dissmissDialog();
            return;
        }
        LogUtils.e("webviewdown-->" + longClickUrl);
        // Names follow yyyyMMdd-HHmmss-SSS plus .jpg, so downloads sort by time and differ down to
        // the millisecond.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS");
        String imagName = TimeUtils.getNowString(simpleDateFormat) + ".jpg";
        // Downloads into Constants.FILE_PATH; the File is delivered through the two-argument
        // onSuccess.
        HttpUtil.downLoadFile(mActivity, longClickUrl, Constants.FILE_PATH, imagName, new HttpCallback() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onSuccess(String msg, Object data) {
                dissmissDialog();
                File file = (File) data;
                if (shareLocal) {
                    String title = webView.getTitle();
                    // With shareLocal set, the downloaded file is shared using the page title as
                    // both title and text instead of being saved.
                    showShare(title, title, file.getAbsolutePath(), true);
                    ToastUtils.showShort(msg);
                    return;
                }
                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(mActivity, perms)) {
                    try {
                        filePath = file.getAbsolutePath();
                        // insertImage copies the file into the media store, and
                        // FileNotFoundException means the file is missing.
                        MediaStore.Images.Media.insertImage(mContext.getContentResolver(), filePath, System.currentTimeMillis() + ".jpg", null);
                        ToastUtils.showShort("已保存到相册");
                    } catch (FileNotFoundException e) {
                        ToastUtils.showShort("保存失败");
                        e.printStackTrace();
                    }
                } else {
                    // Path is kept so onPermissionsGranted with code 210009 can finish the insert
                    // after the prompt.
                    filePath = file.getAbsolutePath();
                    EasyPermissions.requestPermissions(mActivity, "保存图片到手机需要获取读取相册权限，请选择同意授权",
                            210009, perms);
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showShort(R.string.lib_net_fail);
            }

            @Override
            public void onFinished() {
                // Runs at the end of the request, so the dialog also closes on failure or error.
                dissmissDialog();
            }
        });
    }


    /**
     * 将base64转换成bitmap图片
     *
     * @param string base64字符串
     * @return bitmap
     */
    public Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Takes the text after the first comma; for "data:image/png;base64,<payload>" that is
            // <payload>. A string with no comma throws, which is caught, and an undecodable image
            // also yields null.
            bitmapArray = Base64.decode(string.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Without storage permission it asks with code 3001; the caller has already stored the bitmap
     * in storeImageBitmap, so onPermissionsGranted can save it.
     */
    public void saveImageToGallery(Bitmap bmp) {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            if (bmp != null) {
                boolean b = saveImage(this, bmp);
                if (b) {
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
            EasyPermissions.requestPermissions(this, "保存图片到手机需要获取读取相册权限，请选择同意授权",
                    3001, perms);
        }
    }


    /**
     * Writes the bitmap as a file in a folder under external storage, then registers it with the
     * media store and the media scanner; it returns the result of the compress step.
     */
    private boolean saveImage(Context context, Bitmap pickedImg) {
        if (pickedImg == null) {
            return false;
        }
        //图片保存目录
        storeImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "garberia";
        // 声明文件对象
        File file = null;
        // 声明输出流
        FileOutputStream outStream = null;

        // mkdir creates only the last folder, which is enough because its parent is the storage
        // root.
        File appDir = new File(storeImagePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Millisecond timestamp names keep saves from overwriting each other; the bytes are PNG
        // even though the name ends in .jpg.
        storeImageName = System.currentTimeMillis() + ".jpg";
        file = new File(appDir, storeImageName);
        try {
            outStream = new FileOutputStream(file);
            // 压缩文件
            boolean b = pickedImg.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            // The stream is flushed and closed before insertImage reads the file back.
            outStream.flush();
            outStream.close();

            String insertedUri = MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), storeImageName, null);
            // From N on, the media store URI returned by insertImage is scanned, and only if the
            // insert succeeded; older versions scan a file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (insertedUri != null) {
                    android.net.Uri contentUri = android.net.Uri.parse(insertedUri);
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                    context.sendBroadcast(mediaScanIntent);
                }
            } else {
                android.net.Uri uri = android.net.Uri.fromFile(file);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }

            if (b) {
                // On success the field holds the full file path, no longer just the folder.
                storeImagePath = file.getAbsolutePath();
                isSave = true;
                return true;
            } else {
                isSave = false;
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            isSave = false;
            return false;
        }
    }

    /**
     * Bitmap held across the permission request with code 3001 so it can be saved once access is
     * granted.
     */
    private Bitmap storeImageBitmap;
    private String storeImagePath = "";
    private String storeImageName = "";
    private boolean isSave = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Code 210009 comes from the network-download path, so only the gallery insert of filePath
        // remains to be done.
        if (requestCode == 210009) {
            try {
                MediaStore.Images.Media.insertImage(mContext.getContentResolver(), filePath, System.currentTimeMillis() + ".jpg", null);
                ToastUtils.showShort("已保存到相册");
            } catch (FileNotFoundException e) {
                ToastUtils.showShort("保存失败");
                e.printStackTrace();
            }

        } else if (requestCode == 3001) {
            // Code 3001 comes from saveImageToGallery; the bitmap kept in storeImageBitmap is
            // saved now.
            boolean b = saveImage(mContext, storeImageBitmap);
            if (b) {
                ToastUtils.showShort("已保存到相册");
            } else {
                ToastUtils.showShort("保存失败");
            }
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 210009 gets its own message, and any other code gets the second one.
        if (requestCode == 210009) {
            ToastUtils.showShort("请去手机设置里开启访问相册等相关权限");
        } else {
            ToastUtils.showShort("请去手机设置里开启修改通讯录等相关权限");
        }
    }

}
