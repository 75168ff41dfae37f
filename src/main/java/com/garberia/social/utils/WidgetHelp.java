/*
 * Applies the base WebView settings first, then replaces the library's H5 user-agent marker with
 * the app's marker in the resulting UA string; if the marker is absent, the string stays
 * unchanged. As a static method, this one hides the base method rather than overriding it.
 */
package com.garberia.social.utils;

import com.brilelin.frame.constants.LibAppConfig;
import com.garberia.social.constants.CloudAppConfig;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * Widget helpers: same as the framework's WidgetHelp (double-click guard, clearing cookies); the
 * WebView's UA names cloud social
 */
public class WidgetHelp extends com.brilelin.frame.common.helps.WidgetHelp {

    public static void setWebviewSettings(WebView mWebView) {
        com.brilelin.frame.common.helps.WidgetHelp.setWebviewSettings(mWebView);
        WebSettings settings = mWebView.getSettings();
        settings.setUserAgentString(settings.getUserAgentString()
                .replace(LibAppConfig.H5_USER_AGENT, CloudAppConfig.H5_USER_AGENT));
    }
}
