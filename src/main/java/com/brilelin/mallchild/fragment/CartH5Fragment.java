/*
 * Shows the cart web page in a WebView inside a pull-to-refresh layout and lets the page's
 * JavaScript drive app navigation. init sets up the view, clears cookies, builds the request
 * headers and the token-bearing URL, then calls goJumpUrl; later loads from setUrl, login events
 * and JavaScript callbacks all go through that same method. The url field is shared state:
 * JavaScript-interface methods write it, then post a message so the handler reads it and acts on
 * the main thread. Whether pull-to-refresh is allowed is set both by touch scroll position and by
 * the page through appCanRefresh.
 */
package com.brilelin.mallchild.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.brilelin.frame.data.event.LoginEvent;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.activity.MainActivity;
import com.brilelin.mallchild.base.Api;
import com.brilelin.mallchild.base.BaseFragment;
import com.brilelin.mallchild.base.H5;
import com.brilelin.mallchild.helps.SignMarkJumpHelper;
import com.brilelin.mallchild.utils.MyWebViewClient;
import com.brilelin.mallchild.utils.StringUtil;
import com.brilelin.frame.common.helps.WidgetHelp;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartH5Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Message codes posted to handler; handleMessage switches on them, so each must be distinct.
     */
    private static final int JS_OPEN_APP_INDEX = 0X00CF;
    private static final int APP_REFRESH_CAN_REFRESH = 0X0130;
    private static final int JS_OPEN_URL_WITH_IN = 0X00D4;
    private static final int JS_OPEN_URL_WITH_NEW = 0X00D5;
    private static final int JS_OPEN_APP_INDEX_CHILD = 0x00CA;
    @BindView(R.id.pb_fragment_cart_h5)
    ProgressBar pbCart;
    @BindView(R.id.webView_fragment_cart_h5)
    WebView wvCart;
    @BindView(R.id.layout_refresh_fragment_cart_h5)
    SwipeRefreshLayout rfCart;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_back)
    TextView back;
    /**
     * 1 means the page allows pull-to-refresh; any other value disables the layout once
     * APP_REFRESH_CAN_REFRESH is handled.
     */
    private int isCanRefresh = 1;

    /**
     * Target of the next goJumpUrl; setUrl and the JavaScript callbacks overwrite it, so a load
     * always uses whatever was written last.
     */
    private String url = "";

    MyWebViewClient client;
    /**
     * Extra request headers, sent only with loads whose host matches the cart page; login-token is
     * refreshed before each such load.
     */
    private HashMap<String, String> tokenHM;

    @Override
    protected int getLayoutID() {
        return R.layout.child_fragment_cart_h5;
    }

    @Override
    protected void init() {
        rfCart.setProgressBackgroundColorSchemeResource(R.color.lib_white);
        rfCart.setColorSchemeColors(Color.BLUE, Color.BLUE);
        back.setOnClickListener(v -> back());
        WidgetHelp.setWebviewSettings(wvCart);
        if (Build.VERSION.SDK_INT >= 21) {
            // mixed content: compatibility mode
            wvCart.getSettings().setMixedContentMode(2);
        }
        // The back button starts hidden, although its click listener is still attached.
        back.setVisibility(View.INVISIBLE);
        // Exposes this fragment's @JavascriptInterface methods to page scripts under the object
        // name "android".
        wvCart.addJavascriptInterface(this, "android");
        client = new MyWebViewClient(getActivity(), rfCart, true);
        wvCart.setWebViewClient(client);
        // Consumes the back key on ACTION_DOWN only when the WebView has history; otherwise
        // returns false so the host handles back.
        wvCart.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                        if (wvCart.canGoBack()) {
                            wvCart.goBack();
                            return true;
                        }
                    }

                }
                return false;
            }
        });
        wvCart.setWebChromeClient(new MyWebChromeClient());
        // The token is appended as a query parameter; for a logged-in member the URL is further
        // passed through StringUtil.getTokenUrl.
        url = H5.newInstance().CART + "?token=" + MemberUtils.getToken();
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies are removed and persisted before the first load, so the page starts with no
        // earlier session; before API 21 the sync goes through CookieSyncManager, later through
        // flush.
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
        tokenHM = new HashMap<>(16);
        tokenHM.put("Api-Version", Api.API_VERSION);
        tokenHM.put("app-client", "Android");
        tokenHM.put("login-token", MemberUtils.getToken());
        if (MemberUtils.isLogin()) {
            url = StringUtil.getTokenUrl(url);
        }
        goJumpUrl();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Lets other code point the view at a new address; the load starts at once.
     */
    public void setUrl(String s) {
        this.url = s;
        goJumpUrl();
    }

    @JavascriptInterface
    public void appOpenUrlWithIn(String openUrl) {
        LogUtils.d("appOpenUrlWithIn===openUrl===" + openUrl);
        url = openUrl;
        // url is read only when the message is handled, so two quick calls both load the later
        // URL.
        handler.sendEmptyMessage(JS_OPEN_URL_WITH_IN);
    }

    @JavascriptInterface
    public void appOpenUrlWithNew(String openUrl) {
        LogUtils.d("appOpenUrlWithNew===openUrl===" + openUrl);
        // Opens the address in a separate screen instead of this WebView; url is again read at
        // handling time.
        url = openUrl;
        handler.sendEmptyMessage(JS_OPEN_URL_WITH_NEW);
    }

    // JavaScript callbacks arrive off the UI thread; work is posted here
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = new Bundle();
            switch (msg.what) {
                case JS_OPEN_APP_INDEX:
                    // Opens MainActivity with tab_index 0.
                    bundle.putInt("tab_index", 0);
                    start(MainActivity.class, bundle);
                    break;
                case APP_REFRESH_CAN_REFRESH:
                    // isCanRefresh is read when the delayed message arrives, not when
                    // appCanRefresh was called.
                    rfCart.setEnabled(isCanRefresh == 1);
                    break;
                case JS_OPEN_URL_WITH_IN:
                    if (wvCart != null && !StringUtils.isEmpty(url)) {
                        goJumpUrl();
                    }
                    break;
                case JS_OPEN_URL_WITH_NEW:
                    SignMarkJumpHelper.goSignMark(0, 0, url);
                    break;
                case JS_OPEN_APP_INDEX_CHILD:
                    ARouter.getInstance().build("/child/child_main").navigation();
                    break;
            }
        }
    };

    private void back() {
        // Goes back only when the current URL differs from the page's original URL; when the two
        // match it does nothing.
        String url = wvCart.getUrl();
        String originalUrl = wvCart.getOriginalUrl();
        if (originalUrl.equals(url)) {
            return;
        } else {
            wvCart.goBack();
        }
    }

    @Override
    protected void setListeners() {
        rfCart.setOnRefreshListener(this);
        wvCart.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only move events matter: once the page is scrolled past 1 pixel the refresh
                // layout is disabled so dragging scrolls the page, and at the top it is
                // re-enabled; this can override what appCanRefresh set.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (wvCart.getScrollY() > 1) {
                        rfCart.setEnabled(false);
                    } else {
                        rfCart.setEnabled(true);
                    }
                }
                // Returning false leaves the touch for the WebView to handle normally.
                return false;
            }

        });
    }

    @Override
    public void onRefresh() {
        // Nothing is reloaded before any page has been loaded.
        if (wvCart.getUrl() != null) {
            wvCart.reload();
        }
    }

    /**
     * Runs on the main thread; after a successful login the current url is loaded again so the
     * header carries the new token.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent o) {
        if (o.isSuccess) {
            goJumpUrl();
        }
    }

    /**
     * If url is on the cart host, e.g. the cart address itself, it loads with tokenHM and a fresh
     * login-token; a URL on any other host loads without the headers.
     */
    public void goJumpUrl() {
        if (isAppHost(url)) {
            tokenHM.put("login-token", MemberUtils.getToken());
            wvCart.loadUrl(url, tokenHM);
        } else {
            wvCart.loadUrl(url);
        }
    }

    /**
     * Returns false for null or for a URL with no host, such as a relative path; hosts are
     * compared ignoring case.
     */
    private boolean isAppHost(String target) {
        if (target == null) {
            return false;
        }
        String host = Uri.parse(target).getHost();
        String appHost = Uri.parse(H5.newInstance().CART).getHost();
        return host != null && host.equalsIgnoreCase(appHost);
    }

    @Override
    public void onDestroyView() {
        // On leaving, cookies are removed and the WebView's cache, history and form data are
        // cleared before it is destroyed.
        super.onDestroyView();
        CookieSyncManager.createInstance(getActivity());
        CookieManager.getInstance().removeAllCookie();
        if (wvCart != null) {
            wvCart.clearCache(true);
            wvCart.clearHistory();
            wvCart.clearFormData();
            wvCart.destroy();
        }
        ((ViewGroup) getActivity().getWindow().getDecorView()).removeAllViews();
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }

    @JavascriptInterface
    public void appLogin() {
        MemberUtils.jump2login();
    }

    @JavascriptInterface
    public void appCMallIndex() {
        MemberUtils.jump2main();
    }

    /**
     * Shows load progress on pbCart, hiding it at 100 and showing it at any other value; the null
     * check covers callbacks that arrive after the views are unbound.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (pbCart != null) {
                pbCart.setProgress(newProgress);
                if (newProgress == 100) {
                    pbCart.setVisibility(View.GONE);
                } else {
                    pbCart.setVisibility(View.VISIBLE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

    }

    /**
     * Steps back only when history exists, then logs the new title and URL.
     */
    private void backWebView() {
        if (wvCart != null && wvCart.canGoBack()) {
            wvCart.goBack();
            LogUtils.d("canGoBack====" + wvCart.getTitle() + ";;;;webUrl==" + wvCart.getUrl());
        }
    }

    @JavascriptInterface
    public void appIndex(int index) {
        LogUtils.d("appIndex===appIndex");
        // 0 opens MainActivity on its first tab, 1 navigates to the child main route, and any
        // other value is ignored.
        switch (index) {
            case 0:
                handler.sendEmptyMessage(JS_OPEN_APP_INDEX);
                break;
            case 1:
                handler.sendEmptyMessage(JS_OPEN_APP_INDEX_CHILD);
                break;
            default:
                break;
        }
    }

    @JavascriptInterface
    public void appCanRefresh(int refresh) {
        LogUtils.d("refresh===" + refresh);
        isCanRefresh = refresh;
        // Applied after 500 ms; because the field is read at that time, the last value set within
        // the delay wins.
        handler.sendEmptyMessageDelayed(APP_REFRESH_CAN_REFRESH,500);
    }

}
