/*
 * Hosts a web page in the app, with a title bar, pull-to-refresh, a share button, and long-press
 * saving or sharing of images. Page scripts call the methods registered under the name "android".
 * Each method posts a Message to handler, so navigation, view and share work runs on the main
 * thread. init reads the start URL and builds the tokenHM header map; goJumpUrl then loads webUrl
 * with those headers, adding the login token only for the start URL's host. When loading reaches
 * 100, the chrome client loads H5.JS_CAN_REFRESH and H5.JS_SHARE_INFO into the page, and the
 * fields getJSShareInfo fills drive the tv_right share button.
 */
package com.brilelin.tokersold.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.common.helps.WidgetHelp;
import com.brilelin.frame.util.BitmapUtil;
import com.brilelin.frame.util.FileUtil;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.frame.util.SPUtil;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.ObserWebView;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.base.BaseFragment;
import com.brilelin.tokersold.callback.CustomWebViewClient;
import com.brilelin.tokersold.constants.H5;
import com.brilelin.tokersold.data.bean.SignidMarkidBean;
import com.brilelin.tokersold.ui.activity.BrowserActivity;
import com.brilelin.tokersold.ui.activity.LoginActivity;
import com.brilelin.tokersold.ui.activity.MainActivity;
import com.garberia.social.ui.popwindow.ItemLongClickedPopWindow;
import com.brilelin.tokersold.utils.StringUtil;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class BrowserFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_right_1)
    TextView tvRight1;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.webView)
    ObserWebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.refresh)
    VpSwipeRefreshLayout refresh;
    /**
     * Created in setListeners with the refresh layout, so it must not be used before that method
     * runs.
     */
    private CustomWebViewClient client;
    /**
     * The URL goJumpUrl loads. It starts as the "url" argument and is replaced by
     * appOpenUrlWithIn.
     */
    private String webUrl = "";
    private boolean isMain = false;
    private boolean isShare = false;
    /**
     * Set by the page through appCanRefresh. Only the value 1 lets pull-to-refresh be enabled, in
     * both the scroll callback and APP_REFRESH_CAN_REFRESH.
     */
    private int isCanRefresh = 1;
    //0:点击刷新    1：进入页面执行  2：点击分享时执行
    private int jsIsCallRefresh = 0;

    private String jsShareTitle = "";
    private String jsShareImg = "";
    private String jsShareUrl = "";
    private String jsShareContent = "";
    //0:不是图片分享      1 是图片分享   2 是串口分享
    private int isShareImg = 0;
    //0:  界面不能获取token    1：可以
    private int isJsToken = 1;
    //0 不是  全部分享  1： 是拉起微信单独分享
    private int isOnlyWX = 0;
    private ItemLongClickedPopWindow longClickedPopWindow;

    private static final int APP_GET_JS_SHARE_INFO = 301;
    private static final int JS_OPEN_APP_NAV_PAGE = 209;
    private static final int JS_OPEN_NEW_PAGE = 210;
    private static final int JS_OPEN_URL_WITH_IN = 212;
    public static final int APP_SIGN_JUMP = 309;
    public static final int APP_REFRESH_CAN_REFRESH = 310;
    public static final int APP_BACK_BTN = 311;
    public static final int JS_OPEN_LOGIN = 312;
    public static final int JS_ALL_NET_TOKEN = 313;

    /**
     * The hit-test extra of the last long-pressed image, either a remote image URL or a
     * "data:image/...;base64," string. downLoadImg reads it.
     */
    private String longClickUrl = "";
    /**
     * Chooses what downLoadImg does after saving: true also opens the system share chooser, false
     * only saves.
     */
    private boolean shareLocal = false;
    private String storeImagePath = "";
    /**
     * Request headers reused for every goJumpUrl load. "login-token" is added or removed on each
     * call, so the map always reflects the latest target host.
     */
    private HashMap<String, String> tokenHM;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            switch (msg.what) {


                case APP_GET_JS_SHARE_INFO:
                    String shareJson = (String) msg.obj;
                    try {
                        // Missing keys give "" or 0 through optString/optInt. For example, JSON
                        // without "isShare" hides tv_right, and without "isOnlyWX" resets it to 0.
                        // Malformed JSON is only logged, and all earlier values stay.
                        JSONObject jsonObject = new JSONObject(shareJson);
                        jsShareTitle = jsonObject.optString("shareTitle");
                        jsShareImg = jsonObject.optString("shareImg");
                        jsShareUrl = jsonObject.optString("shareUrl");
                        jsShareContent = jsonObject.optString("shareText");
                        jsIsCallRefresh = jsonObject.optInt("isCallRefresh");
                        String error = jsonObject.optString("error");
                        isJsToken = jsonObject.optInt("isToker", 0);
                        isOnlyWX = jsonObject.optInt("isOnlyWX", 0);
                        if (jsonObject.optInt("isShare") == 1 ) {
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
                case JS_ALL_NET_TOKEN:
                    String shareAllNetJson = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(shareAllNetJson);
                        String webShareTitle = jsonObject.optString("shareTitle");
                        String webShareImg = jsonObject.optString("shareImg");
                        String webShareUrl = jsonObject.optString("shareUrl");
                        // This local webUrl holds the page's "shareText" and shadows the field, so
                        // the page URL is not changed here.
                        String webUrl = jsonObject.optString("shareText");
                        if(getActivity() instanceof MainActivity){
                            ((MainActivity)getActivity()).showAllNetDialog(webShareTitle,webUrl,webShareUrl,webShareImg);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e(e.getMessage());
                    }

                    break;
                case JS_OPEN_APP_NAV_PAGE:
                    try {
                        intent.setData(Uri.parse((String) msg.obj));
                        // Limiting the intent to this app's package means the host path can only
                        // open one of the app's own screens. A path that matches none throws, and
                        // the error is only logged.
                        intent.setPackage(getActivity().getPackageName());
                        intent.putExtra("from_browser", true);
                        startActivity(intent);
                    } catch (Exception ex) {
                        LogUtils.e(ex.getMessage());
                    }
                    break;
                case JS_OPEN_NEW_PAGE:
                    bundle.putString("url", (String) msg.obj);
                    start(BrowserActivity.class, bundle);
                    break;

                case JS_OPEN_URL_WITH_IN:
                    // webUrl was just replaced by appOpenUrlWithIn. An empty value loads nothing
                    // and keeps the current page.
                    if (webView != null && !StringUtils.isEmpty(webUrl)) {
                        goJumpUrl();
                    }

                    break;
                case APP_REFRESH_CAN_REFRESH:
                    refresh.setEnabled(isCanRefresh == 1);
                    break;
                case APP_BACK_BTN:
                    if (getActivity() instanceof  MainActivity) {
                        ((MainActivity)getActivity()).setTabSelection(0);
                    }
                    break;
                case APP_SIGN_JUMP:
                    SignidMarkidBean signidMarkidBean = (SignidMarkidBean) msg.obj;
                    // signId and markId travel in the bean, but only a non-empty detailUrl leads
                    // anywhere, by opening it in a new BrowserActivity.
                    if (!StringUtils.isEmpty(signidMarkidBean.getDetailUrl())) {
                        bundle.putString("url", signidMarkidBean.getDetailUrl());
                        start(BrowserActivity.class, bundle);
                    }
                    break;
                case JS_OPEN_LOGIN:
                    start(LoginActivity.class);
                    break;
                case 1000:
                    // Posted 500 ms after a load completes, to return the page to the top. A null
                    // webView means the views are gone.
                    if (webView == null) {
                        return;
                    }
                    webView.getView().scrollTo(0, 0);
                    break;
                case 10000:
                    // firstFromPage may come before the view exists: wait for init
                    if (webView == null || tokenHM == null) {
                        firstFromPage();
                        return;
                    }
                    goJumpUrl();
                    break;
            }
        }
    };

    /**
     * 此处静态方法里    访问参数的方式
     *
     * @param bundle
     * @return
     */
    public static BrowserFragment newInstance(Bundle bundle) {
        // Reads "url" (start page, also the host reference for tokens and location) and "is_main"
        // (shows the title bar) from the bundle in init.
        BrowserFragment fragment = new BrowserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.sold_fragment_browser;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void init() {
        // The back arrow always starts hidden. The title bar is shown only when "is_main" is true
        // and otherwise keeps its layout visibility.
        ivBack.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            webUrl = bundle.getString("url");
            isMain = bundle.getBoolean("is_main", false);
            if (isMain) {
                rlTitleBar.setVisibility(View.VISIBLE);
            }
        }


        tokenHM = new HashMap<>(16);
        tokenHM.put("app-client", "Android");
        // The language header falls back to "zh-cn" when nothing is stored under "language".
        tokenHM.put("app-language", SPUtil.getString("language", "zh-cn"));
        WidgetHelp.setWebviewSettings(webView);
        longClickedPopWindow = new ItemLongClickedPopWindow(getActivity(), 5, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Safe to call before the view exists: the 10000 message keeps retrying until init has run,
     * then loads webUrl.
     */
    public void firstFromPage() {
        handler.sendEmptyMessageDelayed(10000, 100L);
    }

    @Override
    protected void setListeners() {
        refresh.setOnRefreshListener(this);
        // Depends on init having created longClickedPopWindow, so init must run first.
        longClickedPopWindow.getView(R.id.tv_save_img).setOnClickListener(this);
        longClickedPopWindow.getView(R.id.tv_share).setOnClickListener(this);
        tvRight.setOnClickListener(this);
        client = new CustomWebViewClient(getActivity(), refresh, true);
        webView.setWebViewClient(client);
        webView.setWebChromeClient(new CustomChromeClient());
        webView.setDownloadListener(new CustomDownLoadListener());
        // Exposes every @JavascriptInterface method below to page scripts under the name
        // "android". Those methods are called off the main thread, which is why each one only
        // posts to handler.
        webView.addJavascriptInterface(this, "android");
        webView.setOnScrollChangedCallback(new ObserWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int dx, int dy) {
                LogUtils.i("onScroll==" + dx + ";;;t==" + dy);
                // Pull-to-refresh is allowed only when the page permits it and dy is 0. Otherwise
                // a downward swipe inside a scrolled page would trigger a reload.
                refresh.setEnabled(isCanRefresh == 1 && dy == 0);
            }
        });
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                int type = hitTestResult.getType();
                LogUtils.i("onLongClick--type==" + type);
                // Only image hits open the save/share popup, and returning true consumes the
                // press. Other hit types return false so the WebView keeps its default long-press
                // handling.
                if (type == WebView.HitTestResult.IMAGE_TYPE

                        || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    longClickUrl = hitTestResult.getExtra();
                    LogUtils.i(longClickUrl);
                    longClickedPopWindow.showAtLocation(refresh,
                            Gravity.CENTER, 0, 0);
                    shareLocal = false;
                    return true;
                }
                return false;
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.iv_close})
    public void onViewClicked(View view) {
        if (R.id.iv_back == view.getId()) {
            if (getActivity() instanceof  MainActivity) {
               ((MainActivity)getActivity()).setTabSelection(0);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A second tap arriving too soon after the first is dropped, so one tap cannot start two
        // downloads or two share dialogs.
        if (WidgetHelp.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.tv_save_img:
                shareLocal = false;
                longClickedPopWindow.dismiss();
                easyPermissions();
                break;
            case R.id.tv_share:
                longClickedPopWindow.dismiss();
                shareLocal = true;
                easyPermissions();
                break;
            case R.id.tv_right:
                // the share button the page turned on (isShare) shares what getJSShareInfo gave
                String shareTitle = StringUtils.isEmpty(jsShareTitle) ? webView.getTitle() : jsShareTitle;
                showShare(shareTitle, StringUtils.isEmpty(jsShareContent) ? shareTitle : jsShareContent,
                        isJsToken == 1 ? StringUtil.encrypShareUrl(jsShareUrl) : jsShareUrl,
                        StringUtils.isEmpty(jsShareImg) ? "http://static.share-cdn.example/ad/default_share.png" : jsShareImg);
                break;
        }
    }

    public void goJumpUrl() {
        // The token goes only to pages on the start URL's host. Removing it otherwise stops a
        // token added for an earlier same-host load from being sent to a different host.
        if (isSameHost(webUrl)) {
            tokenHM.put("login-token", MemberUtils.getToken());
        } else {
            tokenHM.remove("login-token");
        }
        webView.loadUrl(StringUtil.encrypLoginUrl(webUrl), tokenHM);
    }

    @Override
    public void onRefresh() {
        goJumpUrl();
    }

    /**
     * 通知app 打开指定页
     * @param hostPath
     */
    @JavascriptInterface
    public void appOpenNavPage(String hostPath) {
        LogUtils.i("hostPath===" + hostPath);
        Message msg = new Message();
        msg.what = JS_OPEN_APP_NAV_PAGE;
        msg.obj = hostPath;
        handler.sendMessage(msg);
    }

    /**
     * 通知app 是否可以下拉刷新
     */
    @JavascriptInterface
    public void appCanRefresh(int refresh) {
        LogUtils.d("refresh===" + refresh);
        // The written value is applied to the refresh layout 500 ms later on the main thread by
        // APP_REFRESH_CAN_REFRESH.
        isCanRefresh = refresh;
        handler.sendEmptyMessageDelayed(APP_REFRESH_CAN_REFRESH, 500L);
    }

    /**
     * 通知app 打开新的webview
     */
    @JavascriptInterface
    public void appOpenNewPage(String openUrl) {
        LogUtils.i("appOpenNewPage===" + openUrl);
        Message msg = new Message();
        msg.what = JS_OPEN_NEW_PAGE;
        msg.obj = openUrl;
        handler.sendMessage(msg);
    }

    /**
     * 通知app 登陆页面
     */
    @JavascriptInterface
    public void appLogin() {
        LogUtils.e("=====appLogin===");
        handler.sendEmptyMessage(JS_OPEN_LOGIN);
    }

    /**
     * 回退首页
     */
    @JavascriptInterface
    public void appBackBtn() {
        LogUtils.i("appBackBtn===");
        Message msg = new Message();
        handler.sendEmptyMessage(APP_BACK_BTN);
    }

    /**
     * 获取H5分享内容
     */
    @JavascriptInterface
    public void getJSShareInfo(String shareJson) {
        LogUtils.i("shareJson===" + shareJson);
        Message msg = new Message();
        msg.what = APP_GET_JS_SHARE_INFO;
        msg.obj = shareJson;
        handler.sendMessage(msg);
    }

    /**
     * 获取H5 全网分享内容
     */
    @JavascriptInterface
    public void allNetTokeen(String shareJson) {
        LogUtils.i("allNetTokeen==shareJson===" + shareJson);
        Message msg = new Message();
        msg.what = JS_ALL_NET_TOKEN;
        msg.obj = shareJson;
        handler.sendMessage(msg);
    }


    /**
     * 获取跳转页面信息
     */
    @JavascriptInterface
    public void callAppAdSkip(int signId, int markId, String detailUrl) {

        LogUtils.i("signId===" + signId + ";;;markId===" + markId + ";;;detailUrl===" + detailUrl);
        SignidMarkidBean signidMarkidBean = new SignidMarkidBean();
        signidMarkidBean.setSignId(signId);
        signidMarkidBean.setMarkId(markId);
        signidMarkidBean.setDetailUrl(detailUrl);
        Message msg = new Message();
        msg.what = APP_SIGN_JUMP;
        msg.obj = signidMarkidBean;
        // Both overloads post the same APP_SIGN_JUMP message after 20 ms, so the page may pass the
        // ids as numbers or as strings.
        handler.sendMessageDelayed(msg, 20L);
    }


    /**
     * 获取跳转页面信息
     */
    @JavascriptInterface
    public void callAppAdSkip(String signId, String markId, String detailUrl) {

        LogUtils.i("signId===" + signId + "markId===" + markId + "detailUrl===" + detailUrl);
        SignidMarkidBean signidMarkidBean = new SignidMarkidBean();
        // Integer.valueOf throws NumberFormatException for a non-numeric or null id. That happens
        // before any message is posted, so no page opens.
        signidMarkidBean.setSignId(Integer.valueOf(signId));
        signidMarkidBean.setMarkId(Integer.valueOf(markId));
        signidMarkidBean.setDetailUrl(detailUrl);
        Message msg = new Message();
        msg.what = APP_SIGN_JUMP;
        msg.obj = signidMarkidBean;
        handler.sendMessageDelayed(msg, 20L);
    }

    /**
     * 在当前页面中打开链接
     */
    @JavascriptInterface
    public void appOpenUrlWithIn(String openUrl) {
        LogUtils.i("appOpenUrlWithIn===" + "openUrl===" + openUrl);
        // webUrl is written on the bridge thread and read by JS_OPEN_URL_WITH_IN on the main
        // thread. A later pull-to-refresh reloads this new URL.
        webUrl = openUrl;
        handler.sendEmptyMessage(JS_OPEN_URL_WITH_IN);
    }


    private boolean isSameHost(String url) {
        Bundle args = getArguments();
        // The reference host always comes from the fragment's "url" argument, not the current
        // webUrl, so navigating in-page never widens where the token or location is sent. A null
        // URL or argument means not the same host.
        String startUrl = args == null ? null : args.getString("url");
        if (url == null || startUrl == null) {
            return false;
        }
        String host = Uri.parse(startUrl).getHost();
        // Host comparison ignores case: hosts differing only in letter case match, while a
        // different subdomain does not. A URL without a host gives null and fails.
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    private void easyPermissions() {
        // Storage permissions are requested at runtime only from API 23. Earlier versions grant
        // them at install, so the download starts directly.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                // Have permission, do the thing!
                downLoadImg();
            } else {
                // Ask for one permission
                EasyPermissions.requestPermissions(this, getString(R.string.need_permissions_album_please_agree),
                        0, perms);
            }
        } else {
            downLoadImg();
        }
    }

    private void downLoadImg() {
        showLodingDialog();
        // An inline base64 image is decoded and saved locally without a network call. In this
        // branch there is no gallery update and no toast.
        if (longClickUrl.startsWith("data:image/") && longClickUrl.contains(";base64,")) {
            Bitmap bitmap = stringToBitmap(longClickUrl);
            File applicationFile = BitmapUtil.saveImage(getActivity(), bitmap);
            storeImagePath = applicationFile.getAbsolutePath();
            dissmissDialog();
            if (shareLocal)
                shareSingleImage();
            return;
        }
        LogUtils.i("webviewdown-->" + longClickUrl);
        String imgName = FileUtil.createImgFileNamePng();
        String filePath = FileUtil.createFilePath();
        // Saves the remote image as a new PNG name under FileUtil.createFilePath(). On success the
        // file is added to the gallery, its path is stored for sharing, and the chooser opens if
        // shareLocal.
        HttpUtil.downLoadFile(mActivity, longClickUrl, filePath, imgName, new HttpCallback() {

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShort(msg);
            }

            @Override
            public void onSuccess(String s, Object object) {
                dissmissDialog();
                File file = (File) object;
                storeImagePath = file.getAbsolutePath();
                BitmapUtil.updateGallery(getActivity(), file);
                ToastUtils.showShort(R.string.str_img_save_phone_path, filePath);
                if (shareLocal)
                    shareSingleImage();
            }

            @Override
            public void onSuccess(String msg) {

            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });
    }

    private void shareSingleImage() {
        // Shares whatever file the last successful save recorded in storeImagePath, so it must run
        // only after downLoadImg has set it.
        Uri imageUri = UriUtils.file2Uri(new File(storeImagePath));
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/*");
        startActivity(Intent.createChooser(shareIntent, ""));
    }

    public Bitmap stringToBitmap(String string) {
        Bitmap bitmap = null;
        try {
            // The payload is the text after the first comma. For example,
            // "data:image/png;base64,AAAA" decodes "AAAA". Any decoding exception leaves the
            // result null.
            byte[] bitmapArray = Base64.decode(string.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Continues only when both storage permissions are granted in this callback. A partial
        // grant of one permission does nothing.
        if (perms.size() == 2) {
            downLoadImg();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShort(R.string.please_settings_phone_open_permissions);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears all pending messages, including the 10000 polling, the delayed scroll and sign
        // jumps, so none of them runs against a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Downloads are not handled in the WebView; the URL goes to whichever app handles ACTION_VIEW.
     * If no app can open it, a network-failure toast is shown.
     */
    private class CustomDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            Uri uri;
            try {
                uri = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
            } catch (Exception e) {
                ToastUtils.showShort(R.string.lib_net_fail);
            }
        }

    }

    private class CustomChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtils.i("onReceivedTitle===" + title);
            // Empty titles are ignored so the bar keeps its last text. The null check covers
            // callbacks arriving after the views are unbound.
            if (tvTitleBar != null && !StringUtils.isEmpty(title)) {
                tvTitleBar.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                // The previous progress is read before updating. The page hooks then run once per
                // load, on the step to 100: a load reporting 80 then 100 injects them, while a
                // repeated 100 sees 100 already and skips.
                int progress = progressBar.getProgress();
                progressBar.setProgress(newProgress);
                // Turns pull-to-refresh back on whenever it is off and the page sits at scroll
                // position 0. The page's own setting is reapplied through appCanRefresh.
                if (refresh !=null && !refresh.isEnabled()) {
                    int webScrollY = webView.getWebScrollY();
                    if (webView.getWebScrollY() == 0) {
                        refresh.setEnabled(true);
                    }
                }
                if (newProgress == 100) {
                    if (progress!=newProgress){
                        webView.loadUrl(H5.JS_CAN_REFRESH);
                        // 主动获取H5分享信息
                        webView.loadUrl(H5.JS_SHARE_INFO);
                        handler.sendEmptyMessageDelayed(1000, 500L);
                    }
                    progressBar.setVisibility(View.GONE);
                    refresh.setRefreshing(false);
                    view.setFocusableInTouchMode(true);
                    view.setFocusable(true);
                    view.requestFocus();
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissionsCallback geolocationPermissionsCallback) {
            //设置定位权限
            geolocationPermissionsCallback.invoke(s, isSameHost(s), false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
            super.onGeolocationPermissionsShowPrompt(s, geolocationPermissionsCallback);
        }


        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
            return true;
        }
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

}
