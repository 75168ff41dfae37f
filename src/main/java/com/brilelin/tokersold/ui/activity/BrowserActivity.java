/*
 * Hosts a web page in an X5 WebView with a title bar, progress bar, pull-to-refresh and a
 * JavaScript bridge that the page reaches as "android". Bridge methods don't touch views: each
 * only posts a message code, with any payload, to the handler, and handleMessage does the UI work
 * on the main looper. The page's share settings come back through getJSShareInfo into the jsShare
 * fields, and share2net reads them when a share is made. Long-pressing an image opens a popup
 * whose buttons save or share it after a storage permission check, and page file pickers are
 * answered in onActivityResult.
 */
package com.brilelin.tokersold.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.garberia.social.uikit.TUIKit;
import com.garberia.social.utils.CloudMemberUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.common.helps.WidgetHelp;
import com.brilelin.frame.data.bean.SignMarkBean;
import com.brilelin.frame.data.event.LoginEvent;
import com.brilelin.frame.data.event.ShareResultEvent;
import com.brilelin.frame.util.BitmapUtil;
import com.brilelin.frame.util.DialogUtil;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.FileUtil;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.frame.util.SPUtil;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.ObserWebView;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.base.BaseActivity;
import com.brilelin.tokersold.callback.CustomWebViewClient;
import com.brilelin.tokersold.constants.H5;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.ui.popwindow.ItemLongClickedPopWindow;
import com.brilelin.tokersold.utils.MemberUtil;
import com.brilelin.tokersold.utils.StringUtil;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The implemented interfaces supply the swipe-to-refresh callback (onRefresh), the popup button
 * clicks (onClick) and the permission results used by the image save flow.
 */
public class BrowserActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.webView)
    ObserWebView webView;
    @BindView(R.id.refresh)
    VpSwipeRefreshLayout refresh;
    @BindView(R.id.pb)
    ProgressBar pb;
    private String title = "";
    private String webUrl = "";
    /**
     * When true, the right title button shares at once through share2net; when false, the tap
     * first asks the page for fresh share info.
     */
    private boolean isShare = false;
    /**
     * 分享后是否需要刷新页面
     */
    private int jsIsCallRefresh = 0;
    /**
     * 打开登录页
     */
    private final static int JS_OPEN_LOGIN = 203;
    /**
     * js分享
     */
    private final static int JS_OPEN_SHARE = 204;
    /**
     * 获取分享信息
     */
    private final static int JS_SHARE_INFO = 201;
    /**
     * 显示关闭分享按钮
     */
    private final static int JS_SHARE_SHOW = 202;
    /**
     * 调用app的返回键
     */
    private final static int JS_OPEN_APP_NAV_BACK = 206;
    /**
     * 返回首页
     */
    private final static int JS_OPEN_APP_INDEX = 207;
    /**
     * 隐藏头部
     */
    private final static int JS_OPEN_APP_HIDE_NAV_BAR = 208;
    /**
     * app打开指定页面
     */
    private final static int JS_OPEN_APP_NAV_PAGE = 209;
    /**
     * 接收到js分享信息的回调
     */
    private final static int APP_GET_JS_SHARE_INFO = 301;
    /**
     * app返回事件
     */
    private final static int APP_GO_BACK_WEB_VIEW = 303;
    /**
     * app设置是否允许下拉刷新
     */
    private final static int APP_REFRESH_CAN_REFRESH = 304;
    /**
     * app执行web刷新
     */
    private final static int APP_REFRESH_WEB = 306;
    /**
     * 显示信息
     */
    private final static int APP_SHOW_TOAST = 307;
    /**
     * 调用app跳转
     */
    public final static int APP_SIGN_JUMP = 309;
    /**
     * 退出登录
     */
    public final static int JS_LOGIN_OUT = 311;
    /**
     * 关闭当前页面
     */
    public final static int JS_FINISH_PAGE = 312;

    /**
     * The four jsShare fields are filled from the page's share JSON (keys shareTitle, shareImg,
     * shareUrl, shareText); an empty value makes share2net fall back to the page's own title, the
     * current URL or a default image.
     */
    private String jsShareTitle = "";
    private String jsShareImg = "";
    private String jsShareUrl = "";
    private String jsShareContent = "";
    /**
     * 是否直接显示图片
     */
    private int isShareImg = 0;
    /**
     * 分享链接是否加密
     */
    private int isJsToken = 1;
    /**
     * 判断是否只是微信分享
     */
    private int isOnlyWX = 0;
    /**
     * Its bounds are set in initData because setCompoundDrawables draws with whatever bounds the
     * drawable already has.
     */
    private Drawable sharDrawable;
    /**
     * Extra HTTP headers sent with every goJumpUrl load; "login-token" is put in or taken out on
     * each load, since the same map is reused.
     */
    private HashMap<String, String> tokenHM;
    CustomWebViewClient client;
    //长按弹出popwindow
    private ItemLongClickedPopWindow longClickedPopWindow;
    /**
     * Source of the last long-pressed image; it can be a normal URL or a data:image/...;base64,
     * URI, and downLoadImg handles the two forms differently.
     */
    private String longClickUrl = "";
    //是否本地分享
    private boolean shareLocal = false;
    //是否允许下拉刷新
    private int isCanRefresh = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.sold_activity_browser;
    }

    /**
     * Builds the header map and applies the WebView settings before reading the intent;
     * setListeners uses the popup and webUrl prepared here, so it must run after this.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    protected void init() {
        rlTitleBar.setBackgroundColor(ColorUtils.getColor(R.color.white_90));
        rlTitleBar.setVisibility(View.VISIBLE);
        tokenHM = new HashMap<>(16);
        tokenHM.put("app-client", "Android");
        // The language header comes from stored preferences and defaults to "zh-cn" when nothing
        // is stored.
        tokenHM.put("app-language", SPUtil.getString("language","zh-cn"));
        WidgetHelp.setWebviewSettings(webView);
        initData();
    }

    private void initData() {
        sharDrawable = ContextCompat.getDrawable(mContext, R.drawable.icon_share_right);
        // Bounds of (0, 0, minWidth, minHeight) give the icon its natural size; without them the
        // compound drawable would not show.
        sharDrawable.setBounds(0, 0, sharDrawable.getMinimumWidth(), sharDrawable.getMinimumHeight());
        tvRight.setCompoundDrawables(sharDrawable, null, null, null);
        title = getIntent().getStringExtra("title");
        // A missing "title" extra becomes "" so the title bar shows blank text until the page
        // reports its own title.
        title = title == null ? "" : title;
        tvTitleBar.setText(title);
        ivClose.setVisibility(View.VISIBLE);
        webUrl = getIntent().getStringExtra("url");
        isShare = getIntent().getBooleanExtra("browser_share", false);
        if (isShare) {
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
        longClickedPopWindow=new ItemLongClickedPopWindow(this,5,-2,-2);
        LogUtils.i("webview--URL-->" + webUrl);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        title = intent.getStringExtra("title");
        title = title == null ? "" : title;
        tvTitleBar.setText(title);
        ivClose.setVisibility(View.VISIBLE);
        webUrl = intent.getStringExtra("url");
        isShare = intent.getBooleanExtra("browser_share", false);
        setListeners();
    }

    @Override
    protected void setListeners() {
        refresh.setOnRefreshListener(this);
        longClickedPopWindow.getView(R.id.tv_save_img).setOnClickListener(this);
        longClickedPopWindow.getView(R.id.tv_share).setOnClickListener(this);
        client = new CustomWebViewClient(this, refresh, false);
        webView.setWebViewClient(client);
        webView.setWebChromeClient(new CustomChromeClient());
        webView.setDownloadListener(new CustomDownLoadListener());
        // Exposes this activity to page scripts; only the @JavascriptInterface methods below form
        // the callable bridge.
        webView.addJavascriptInterface(this, "android");
        /*==============================
         *刷新相关
         *==============================*/
        webView.setOnScrollChangedCallback(new ObserWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int x, int y) {
                // Swipe-to-refresh is only possible when the page allows it and the page is at its
                // top; at y = 120 the gesture scrolls the page instead of triggering a reload.
                refresh.setEnabled(isCanRefresh == 1 && y == 0);
            }
        });
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = webView.getHitTestResult();
                int type = result.getType();
                LogUtils.i("onLongClick--type==" + type);
                // Only image hits open the save/share popup; returning false for other types
                // leaves the WebView's own long-press handling in place.
                if (type == WebView.HitTestResult.IMAGE_TYPE ||
                        type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    longClickUrl = result.getExtra();
                    LogUtils.i(longClickUrl);
                    longClickedPopWindow.showAtLocation(refresh,
                            Gravity.CENTER, 0, 0);
                    // Cleared here so the popup button pressed next decides whether the saved
                    // image is also shared.
                    shareLocal = false;
                    return true;
                }
                return false;
            }
        });
        if (!StringUtils.isEmpty(webUrl)) {
            // Any URL containing "tel:" is handed to the dialer and this screen closes without
            // loading anything.
            if (webUrl.contains("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(webUrl));
                //开启系统拨号器
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(intent);
                finish();
            } else {
                goJumpUrl();
            }
        } else {
            // With no URL there is nothing to show, so the user sees the error toast and the
            // screen closes.
            ToastUtils.showShort(R.string.lib_down_load_error);
            finish();
        }
        webView.requestFocus();
    }

    @Override
    public void onClick(View v) {
        // Quick repeated taps are dropped so the permission flow and download don't start twice.
        if (WidgetHelp.isFastDoubleClick()) return;
        int id = v.getId();
        if (id == R.id.tv_save_img) {
            shareLocal = false;
            longClickedPopWindow.dismiss();
            easyPermissions();
        } else if (id == R.id.tv_share) {
            longClickedPopWindow.dismiss();
            // Setting shareLocal before easyPermissions makes downLoadImg open the share chooser
            // once the file is stored.
            shareLocal = true;
            easyPermissions();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_close, R.id.tv_right})
    public void onViewClicked(View view) {
        if (WidgetHelp.isFastDoubleClick()) return;
        int id = view.getId();
        if (id == R.id.iv_back) {
            backWebView();
        } else if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.tv_right) {
            // Without a share flag the page is asked for its share info first; see JS_OPEN_SHARE
            // in the handler.
            if (isShare) {
                share2net();
            } else {
                handler.sendEmptyMessage(JS_OPEN_SHARE);
            }
        }
    }

    /**
     * 跳转连接
     */
    public void goJumpUrl() {
        // A URL containing H5.LOGIN_SIGN, matched case-insensitively, opens the login screen
        // instead of loading; a later LoginEvent brings this page back through onLoginEvent.
        if (webUrl.toLowerCase().contains(H5.LOGIN_SIGN)) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        // The login token header is only sent to app hosts, and it is removed for other hosts
        // because the header map outlives a single load.
        if (CustomWebViewClient.isAppHost(webUrl)) {
            tokenHM.put("login-token", MemberUtils.getToken());
        } else {
            tokenHM.remove("login-token");
        }
        // The page loads the encrypLoginUrl form of the address while webUrl keeps the plain one,
        // so later checks and reloads start from the plain URL.
        webView.loadUrl(StringUtil.encrypLoginUrl(webUrl), tokenHM);
        LogUtils.i("webview_url", webUrl);
    }

    /**
     * 去掉地址中 encrypLoginUrl 拼接的 loginToken 参数
     */
    private static String removeLoginToken(String url) {
        // Null passes straight through, since webView.getUrl() can return null before anything has
        // loaded.
        if (url == null) {
            return null;
        }
        // Order matters: "a?x=1&loginToken=t#h" becomes "a?x=1#h", "a?loginToken=t&x=1" becomes
        // "a?x=1", and "a?loginToken=t" becomes "a"; running the last pattern before the middle
        // one would turn the second case into "a&x=1".
        return url.replaceAll("&loginToken=[^&#]*", "")
                .replaceAll("\\?loginToken=[^&#]*&", "?")
                .replaceAll("\\?loginToken=[^&#]*", "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        LogUtils.i("event.isSuccess==" + event.isSuccess);
        webUrl = webView.getUrl();
        if (!event.isSuccess && webView != null) {
            WidgetHelp.webViewRemoveCookie(mContext, webView);
        }
        if (webView != null && !StringUtils.isEmpty(webUrl)) {
            goJumpUrl();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResultEvent(ShareResultEvent event) {
        // The refresh waits 800 ms and only happens when the page's share JSON asked for it with
        // isCallRefresh = 1.
        if (event.isSuceess && jsIsCallRefresh == 1) {
            handler.sendEmptyMessageDelayed(APP_REFRESH_WEB, 800);
        }
    }

    @JavascriptInterface
    public void appLogin() {
        LogUtils.e("=====appLogin===");
        handler.sendEmptyMessage(JS_OPEN_LOGIN);
    }

    /**
     * js点击来后触发分享弹窗
     */
    @JavascriptInterface
    public void jsOpenShare() {
        LogUtils.e("=====jsOpenShare===");
        handler.sendEmptyMessage(JS_OPEN_SHARE);
    }
    /**
     * js调用分享
     */
    @JavascriptInterface
    public void appShare() {
        LogUtils.e("=====jsOpenShare===");
        handler.sendEmptyMessage(JS_OPEN_SHARE);
    }
    /**
     * 获取js传递过来的内容信息
     */
    @JavascriptInterface
    public void getJSShareInfo(String shareJson) {
        LogUtils.i("shareJson===" + shareJson);
        // The raw JSON is passed on unparsed; parsing and field updates happen in the
        // APP_GET_JS_SHARE_INFO case.
        Message message = new Message();
        message.what = APP_GET_JS_SHARE_INFO;
        message.obj = shareJson;
        handler.sendMessage(message);
    }

    /**
     * 调用返回键
     */
    @JavascriptInterface
    public void appNavBack() {
        LogUtils.d("appNavBack===appNavBack");
        handler.sendEmptyMessage(JS_OPEN_APP_NAV_BACK);
    }

    /**
     * 返回首页
     */
    @JavascriptInterface
    public void appIndex() {
        LogUtils.d("appIndex===appIndex");
        handler.sendEmptyMessage(JS_OPEN_APP_INDEX);
    }

    /**
     * 隐藏头部
     */
    @JavascriptInterface
    public void appHideNavBar() {
        LogUtils.d("appIndex===appIndex");
        handler.sendEmptyMessage(JS_OPEN_APP_HIDE_NAV_BAR);
    }

    /**
     * 是否显示分享按钮
     */
    @JavascriptInterface
    public void isShowShareImg(int isShow) {
        // arg1 = 1 shows the share button; any other value hides it.
        LogUtils.d("show===" + isShow);
        Message message = new Message();
        message.what = JS_SHARE_SHOW;
        message.arg1 = isShow;
        handler.sendMessage(message);
    }

    /**
     * 是否允许下拉刷新
     */
    @JavascriptInterface
    public void appCanRefresh(int isCanRefresh) {
        LogUtils.d("refresh===" + isCanRefresh);
        // The field is written here and read both by the handler 500 ms later and by the scroll
        // callback, which re-checks it on every scroll.
        this.isCanRefresh = isCanRefresh;
        handler.sendEmptyMessageDelayed(APP_REFRESH_CAN_REFRESH, 500);
    }

    /**
     * 打开指定页面
     */

    @JavascriptInterface
    public void appOpenNavPage(String hostPath) {
        // The hostPath string is later parsed as a URI and launched as an intent restricted to
        // this app's package.
        LogUtils.d("hostPath===" + hostPath);
        Message message = new Message();
        message.what = JS_OPEN_APP_NAV_PAGE;
        message.obj = hostPath;
        handler.sendMessage(message);
    }

    /**
     * 每日签到跳转
     */
    @JavascriptInterface
    public void callAppAdSkip(int signId, int markId, String detailUrl) {
        LogUtils.i("signId===" + signId + ";;;markId===" + markId + ";;;detailUrl===" + detailUrl);
        SignMarkBean signMarkBean = new SignMarkBean();
        signMarkBean.setSignId(signId);
        signMarkBean.setMarkId(markId);
        signMarkBean.setDetailUrl(detailUrl);
        Message message = new Message();
        message.what = APP_SIGN_JUMP;
        message.obj = signMarkBean;
        handler.sendMessageDelayed(message, 20);
    }

    @JavascriptInterface
    public void callAppAdSkip(String signId, String markId, String detailUrl) {
        LogUtils.i("signId===" + signId + "markId===" + markId + "detailUrl===" + detailUrl);
        SignMarkBean signMarkBean = new SignMarkBean();
        // Integer.valueOf throws on text such as "" or "abc", so no message is posted for
        // non-numeric ids.
        signMarkBean.setSignId(Integer.valueOf(signId));
        signMarkBean.setMarkId(Integer.valueOf(markId));
        signMarkBean.setDetailUrl(detailUrl);
        Message message = new Message();
        message.what = APP_SIGN_JUMP;
        message.obj = signMarkBean;
        handler.sendMessageDelayed(message, 20);
    }

    /**
     * app显示toast
     */

    @JavascriptInterface
    public void appShowToast(String message) {
        LogUtils.d("appShowToast======" + message);
        // A separate Message name is needed because the parameter already uses "message".
        Message message1 = new Message();
        message1.what = APP_SHOW_TOAST;
        message1.obj = message;
        handler.sendMessage(message1);
    }

    /**
     * app关闭当前页面
     */

    @JavascriptInterface
    public void appFinishPage() {
        LogUtils.d("=======appFinishPage======");
        handler.sendEmptyMessage(JS_FINISH_PAGE);
    }

    /**
     * 调用app退出登录
     */

    @JavascriptInterface
    public void jsCallAppLoginOut() {
        // Logout is not done here; the handler first shows a confirmation dialog.
        LogUtils.d("======jsCallAppLoginOut");
        handler.sendEmptyMessage(JS_LOGIN_OUT);
    }

    /**
     * 分享到网络上
     */
    private void share2net() {
        // Page-supplied share values take precedence over what the WebView itself reports.
        String imgUrl;
        String title;
        String desc;
        String target_url;
        //网页
        target_url = removeLoginToken(webView.getUrl());
        title = webView.getTitle();
        if (!StringUtils.isEmpty(jsShareTitle)) {
            title = jsShareTitle;
        }
        if (!StringUtils.isEmpty(jsShareImg)) {
            imgUrl = jsShareImg;
        } else {
            // When the page gave no image, a fixed default share image URL is used.
            imgUrl = "http://static.share-cdn.example/ad/default_share.png";
        }
        // Three cases: no page URL keeps the stripped current address, isJsToken = 1 passes the
        // page URL through encrypShareUrl, and any other value shares the page URL as given.
        if (StringUtils.isEmpty(jsShareUrl)) {
            //未提供分享链接时使用当前网页地址（已去掉loginToken）
        } else if (isJsToken == 1) {
            target_url = StringUtil.encrypShareUrl(jsShareUrl);
        } else {
            target_url = jsShareUrl;
        }
        // The description falls back to the title, which itself may already be the page's share
        // title.
        desc = StringUtils.isEmpty(jsShareContent) ? title : jsShareContent;
        showShare(title, desc, target_url, imgUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Older file-input callbacks take one Uri and newer ones an array; only the callback that was
     * stored by the chooser entry point is answered.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessages;
    public final static int REQUEST_FILE_PICKER = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The share SDK gets every activity result first, whatever the request code.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_FILE_PICKER) {
            // No pending callback means the result is not for a page file picker.
            if (mUploadMessage == null && mUploadMessages == null) return;
            // A cancelled picker or missing data yields null, which tells the page nothing was
            // picked.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            // The array callback is checked first; the single-Uri path is only used when no array
            // callback is pending.
            if (mUploadMessages != null)
                onActivityResultAboveL(requestCode, resultCode, intent);
            else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                // Cleared after answering so the same callback is never answered twice.
                mUploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_FILE_PICKER || mUploadMessages == null)
            return;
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
        // Every path past the guard reaches this call, even with null results, so the page's file
        // input can be used again.
        mUploadMessages.onReceiveValue(results);
        mUploadMessages = null;
    }

    /**
     * Shared by the back arrow, the system back key and the bridge back requests: it steps back in
     * web history and only closes the screen when there is none.
     */
    private void backWebView() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            LogUtils.i("canGoBack====" + webView.getTitle() + ";;;;webUrl==" + webView.getUrl());
        } else {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Reload only happens once a URL exists, so a pull before the first load does nothing.
        if (webView != null && !StringUtils.isEmpty(webView.getUrl())) {
            LogUtils.i(webView.getUrl());
            webView.reload();
        }
    }

    private class CustomChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String titles) {
            LogUtils.i("onReceivedTitle===" + titles);
            if (tvTitleBar != null) {
                if (!StringUtils.isEmpty(titles)) {
                    tvTitleBar.setText(titles);
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (pb != null) {
                // The old value is read before updating so the block below can tell the first
                // arrival at 100 apart from repeated reports of 100.
                int oldProgress = pb.getProgress();
                pb.setProgress(newProgress);
                //页面在顶部时恢复下拉刷新
                if (refresh != null && !refresh.isEnabled()) {
                    // While loading, refresh is re-enabled at the top of the page regardless of
                    // isCanRefresh; the page's choice comes back when appCanRefresh or a scroll
                    // event applies it.
                    if (webView.getWebScrollY() == 0) {
                        refresh.setEnabled(true);
                    }
                }
                if (newProgress == 100) {
                    if (oldProgress != newProgress) {
                        // The share button stays hidden until the page's share JSON says isShare =
                        // 1.
                        tvRight.setVisibility(View.GONE);
                        // Both scripts ask the page to report back through the bridge:
                        // appCanRefresh for pull-to-refresh and getJSShareInfo for share settings.
                        webView.loadUrl(H5.JS_CAN_REFRESH);
                        //页面加载完毕,调用js,获取分享信息
                        webView.loadUrl(H5.JS_SHARE_INFO);
                    }
                    pb.setVisibility(View.GONE);
                    // Stops the pull-to-refresh spinner once loading finishes.
                    refresh.setRefreshing(false);
                    view.setFocusableInTouchMode(true);
                    view.setFocusable(true);
                    view.requestFocus();
                } else {
                    //重置分享后刷新标记
                    if (jsIsCallRefresh != 0) {
                        // A new load clears the refresh-after-share flag, so it only holds after
                        // the page reports it again.
                        jsIsCallRefresh = 0;
                    }
                    pb.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            mUploadMessages = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
            return true;
        }

        /**
         * Older chooser entry point; it stores the single-Uri callback and uses the same request
         * code, so onActivityResult tells the two flows apart by which field is set.
         */
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // Only app hosts get location access; every other origin is refused.
            callback.invoke(origin, CustomWebViewClient.isAppHost(origin), false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    private class CustomDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are handed to whatever app can view the URL; if none can, or the URL fails
            // to parse, an error toast is shown.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                LogUtils.e("onDownloadStart", e.getMessage());
                ToastUtils.showShort(R.string.lib_down_load_error);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent;
            switch (msg.what) {
                case JS_OPEN_LOGIN:
                    // Going back 30 ms later removes the page that asked for login from the
                    // history behind the login screen.
                    handler.sendEmptyMessageDelayed(APP_GO_BACK_WEB_VIEW, 30);
                    openActivity(LoginActivity.class);
                    break;
                /*
                 *js分享
                 */
                case JS_OPEN_SHARE:
                    // The page is asked for its share info, and share2net then runs with whatever
                    // the fields hold after 150 ms, which are the previous values if the page has
                    // not answered in time.
                    webView.loadUrl(H5.JS_SHARE_INFO);
                    showLodingDialog();
                    handler.sendEmptyMessageDelayed(JS_SHARE_INFO, 150);
                    break;
                case JS_SHARE_INFO:
                    // 150 ms after asking the page, share what it answered through getJSShareInfo
                    dissmissDialog();
                    share2net();
                    break;
                case JS_SHARE_SHOW:
                    if (msg.arg1 == 1) {
                        tvRight.setVisibility(View.VISIBLE);
                    } else {
                        tvRight.setVisibility(View.GONE);
                    }
                    break;
                case APP_GET_JS_SHARE_INFO:
                    String shareJson = (String) msg.obj;
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(shareJson);
                        // optString gives "" for a missing key, so a key the page leaves out
                        // clears the previous value; optInt gives 0 in the same way.
                        jsShareTitle = jsonObject.optString("shareTitle");
                        jsShareImg = jsonObject.optString("shareImg");
                        jsShareUrl = jsonObject.optString("shareUrl");
                        jsShareContent = jsonObject.optString("shareText");
                        jsIsCallRefresh = jsonObject.optInt("isCallRefresh");
                        //错误原因
                        String error = jsonObject.optString("error");
                        // Here a missing "isToker" means 0, so the page URL is shared without
                        // encrypShareUrl, unlike the field's starting value of 1.
                        isJsToken = jsonObject.optInt("isToker", 0);
                        isOnlyWX = jsonObject.optInt("isOnlyWX", 0);
                        // isShare = 1 both shows the button and makes the next tap share directly
                        // without asking the page again.
                        if (jsonObject.optInt("isShare") == 1) {
                            isShare = true;
                            tvRight.setVisibility(View.VISIBLE);
                        } else {
                            isShare = false;
                            tvRight.setVisibility(View.GONE);
                        }
                        isShareImg = jsonObject.optInt("isShareImg");
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e(e.getMessage());
                    }
                    break;
                /*
                app返回事件
                 */
                case JS_OPEN_APP_NAV_BACK:
                // Both codes share backWebView: one comes from the page, the other from the
                // delayed step after opening login.
                case APP_GO_BACK_WEB_VIEW:
                    backWebView();
                    break;
                case JS_OPEN_APP_INDEX:
                    Bundle bundle = new Bundle();
                    // Opens the main screen on its first tab and closes this one.
                    bundle.putInt("tab_index", 0);
                    openActivityThenKill(MainActivity.class, bundle);
                    break;
                case JS_OPEN_APP_HIDE_NAV_BAR:
                    // The title bar stays hidden for the rest of this screen's life; nothing here
                    // shows it again.
                    rlTitleBar.setVisibility(View.GONE);
                    break;
                case JS_OPEN_APP_NAV_PAGE:
                    try {
                        intent = new Intent();
                        // A null or unparsable path, or no matching activity in this app, ends in
                        // the catch and is only logged.
                        intent.setData(Uri.parse((String) msg.obj));
                        intent.setPackage(BrowserActivity.this.getPackageName());
                        intent.putExtra("from_browser", true);
                        startActivity(intent);
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                    break;
                case APP_REFRESH_CAN_REFRESH:
                    // Applies the value stored by appCanRefresh.
                    refresh.setEnabled(isCanRefresh == 1);
                    break;
                case APP_REFRESH_WEB:
                    LogUtils.d("APP_REFRESH_WEB===" + webView.getUrl());
                    // Scrolls to the top first so the refresh starts from the page's top.
                    webView.scrollTo(0, 0);
                    onRefresh();
                    break;
                case APP_SHOW_TOAST:
                    ToastUtils.showShort((String) msg.obj);
                    break;
                case APP_SIGN_JUMP:
                    SignMarkBean signMarkBean = (SignMarkBean) msg.obj;
                    SignMarkJumpHelper.goSignMark(signMarkBean.getSignId(),
                            signMarkBean.getMarkId(), signMarkBean.getDetailUrl());
                    break;
                case JS_LOGIN_OUT:
                    // Logout happens only after the user confirms in the two-button dialog.
                    DialogUtil.showDialog2Btn(BrowserActivity.this,
                            getString(R.string.warm_prompt),
                            getString(R.string.user_exit_login),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // 发退出登录的广播
                                    EventBusUtil.post(new LoginEvent(false));
                                    //清除用户信息
                                    MemberUtil.cleanUserInfo();
                                    // 退出IM
                                    TUIKit.logoutTim();
                                    //清除半托管
                                    CloudMemberUtil.cleanUserInfo();
                                    start(LoginActivity.class);
                                }
                            });
                    break;
                case JS_FINISH_PAGE:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean isUserEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayCompleteEvent() {
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Deletes the WebView database files, detaches both clients, turns off JavaScript, clears the
     * cache and destroys the WebView.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            removeCookie();
            webView.destroy();
        }
        // Pending messages are dropped so delayed ones, such as the 800 ms refresh, never run
        // after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // The system back key moves back through web history before it closes the screen.
        backWebView();
    }

    /**
     * On API 23 and above the storage read and write permissions must be granted before saving;
     * the request answer returns through onRequestPermissionsResult to onPermissionsGranted or
     * onPermissionsDenied.
     */
    private void easyPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //获取已获得的权限
            String[] PERMISSION = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, PERMISSION)) {
                downLoadImg();
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.need_permissions_album_please_agree), 0, PERMISSION);
            }
        } else {
            // Below API 23 these permissions come with installation, so the save starts at once.
            downLoadImg();
        }
    }

    /**
     * Saves the long-pressed image and records its path in storeImagePath, then shares it when
     * shareLocal is set.
     */
    private void downLoadImg() {
        showLodingDialog();
        // A URI such as "data:image/png;base64,<payload>" is decoded in memory; any other value is
        // downloaded over HTTP.
        if (longClickUrl.startsWith("data:image/") && longClickUrl.contains(";base64,")) {
            //直接使用字符串
            Bitmap loadBmp = stringToBitmap(longClickUrl);
            File savePath = BitmapUtil.saveImage(mContext, loadBmp);
            storeImagePath = savePath.getAbsolutePath();
            dissmissDialog();
            if (shareLocal) {
                shareSingleImage();
            }
        } else {
            //下载图片string
            LogUtils.i("webviewdown-->" + longClickUrl);
            // Downloads use a newly generated PNG file name in the folder from
            // FileUtil.createFilePath.
            String fileName = FileUtil.createImgFileNamePng();
            String file_path = FileUtil.createFilePath();
            HttpUtil.downLoadFile(mActivity, longClickUrl, file_path, fileName, new HttpCallback() {
                @Override
                public void onSuccess(String json) {
                }

                @Override
                public void onSuccess(String method, Object object) {
                    dissmissDialog();
                    File file = (File) object;
                    storeImagePath = file.getAbsolutePath();
                    // The downloaded file is added to the gallery, and the toast shows the folder
                    // it was saved in.
                    BitmapUtil.updateGallery(mContext, file);
                    ToastUtils.showShort(R.string.str_img_save_phone_path, file_path);
                    if (shareLocal) {
                        shareSingleImage();
                    }
                }

                @Override
                public void onFail(int status, String msg) {
                    ToastUtil.showShort(msg);
                }

                @Override
                public void onFinished() {
                    // The loading dialog is dismissed here as well, so it also closes when the
                    // download fails.
                    dissmissDialog();
                }
            });
        }
    }

    /**
     * Path of the last saved image; shareSingleImage reads it, so it must be set before a share
     * starts.
     */
    private String storeImagePath = "";

    /**
     * 分享单张图片
     */
    private void shareSingleImage() {
        File imageFile = new File(storeImagePath);
        //由文件得到uri
        Uri uri = UriUtils.file2Uri(imageFile);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        startActivity(Intent.createChooser(shareIntent, ""));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions,
                grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // The list holds the permissions granted by this request; the save only runs when both
        // storage permissions are in it.
        if (list.size() == 2) {
            downLoadImg();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Any refused permission only shows a toast asking the user to enable it in settings.
        ToastUtils.showShort(R.string.please_settings_phone_open_permissions);
    }

    /**
     * 将base64转换成bitmap图片
     *
     * @param string base64字符串
     * @return bitmap
     */
    public Bitmap stringToBitmap(String string) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
