/*
 * Shared widget helpers: WebView configuration from the Tencent SDK, a global click throttle, a
 * TextView helper that turns one range of a protocol text into a colored link, and clearing of
 * WebView cookies and cache databases. The methods are independent. Only isFastDoubleClick keeps
 * state, in a static timestamp shared by every caller.
 */
package com.brilelin.frame.common.helps;

import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.brilelin.frame.R;
import com.brilelin.frame.constants.LibAppConfig;
import com.brilelin.frame.widget.ProtocolURLSpan;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class WidgetHelp {

    /**
     * 防止暴力点击处理，点击间隔时间
     */
    private static long lastClickTime;

    /**
     * Configures the given view in place, and later settings override earlier ones. For example,
     * built-in zoom is first disabled and then enabled again on Honeycomb and above, with the
     * on-screen controls hidden.
     */
    public static void setWebviewSettings(WebView mWebView) {

        WebSettings settings = mWebView.getSettings();
        // 设置可以支持缩放

        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        // 设置JavaScript是可用的。
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setGeolocationEnabled(true);


        //设置UA
        settings.setUserAgentString(settings.getUserAgentString() + LibAppConfig.H5_USER_AGENT);
        // The logged agent is the default string followed by the app suffix, which carries the app
        // version, the API version and the language.
        LogUtils.i("UserAgent===" + settings.getUserAgentString());

        settings.setBlockNetworkImage(false);

        settings.setPluginState(WebSettings.PluginState.ON);
        // 支持使用JS打开新窗口。
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 设置是否启用内置的缩放机制。
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {

            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
        }

        //加载网络图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        //为Webview的Setting属性设置MIXED_CONTENT_ALWAYS_ALLOW，模式等同于SDK版本19之前的效果。
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            settings.setMixedContentMode(0);
    }

    /**
     * Returns true when called within 500 ms of the last accepted click. A rejected call does not
     * move the timestamp, so the window is measured from the last accepted click. Example: a click
     * accepted at 1000, then a call at 1400 returns true, and a call at 1600 returns false and
     * becomes the new reference. Because the timestamp is static, clicks on different views share
     * one window.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

    /**
     * The link range runs from the first occurrence of firstChar through the first occurrence of
     * lastChar, inclusive. Example: in 同意《协议》 with 《 and 》, start is 2 and end is 6, covering
     * 《协议》. If lastChar is absent, end becomes 0 and the text is shown without a link.
     */
    public static void clickProtocol(TextView textview, String protocol, char firstChar, char lastChar, String URL) {
        if (StringUtils.isEmpty(protocol)) {
            textview.setText("");
            return;
        }
        clickProtocol(textview, protocol, protocol.indexOf(firstChar), protocol.indexOf(lastChar) + 1, URL);

    }


    public static void clickProtocol(TextView textview, String protocol, int start, int end, String URL) {
        if (StringUtils.isEmpty(protocol)) {
            textview.setText("");
            return;
        }
        // Out-of-range bounds are clamped to the text length, and an empty or reversed range shows
        // the plain text.
        if (start > protocol.length()) {
            start = protocol.length();
        }
        if (end > protocol.length()) {
            end = protocol.length();
        }

        if (end <= start) {
            textview.setText(protocol);
            return;
        }


        SpannableString ss = new SpannableString(protocol);
        // The same range gets a ProtocolURLSpan built from URL plus the blue foreground color. The
        // inclusive flags let both spans extend over text inserted at either edge.
        ss.setSpan(new ProtocolURLSpan(URL), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.lib_blue)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textview.setText(ss);


    }

    /**
     * Clears all WebView cookies and the legacy webview databases, and returns at once if either
     * argument is null. The deprecation warning is suppressed because the CookieSyncManager path
     * is still used below API 21.
     */
    @SuppressWarnings("deprecation")
    public static void webViewRemoveCookie(Context context, WebView webView) {
        if (context == null || webView == null) return;
        // The sync manager is created first because the pre-21 branch calls
        // CookieSyncManager.getInstance, which needs an existing instance.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();
        // Below API 21 the cookie removal is persisted with sync; from 21 on, flush writes it to
        // storage.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }

        // Database deletion failures are only logged, so the cookie clearing above still stands.
        try {
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

    }

}
