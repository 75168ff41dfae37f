package com.garberia.social.utils;

import com.brilelin.frame.constants.LibAppConfig;
import com.garberia.social.constants.CloudAppConfig;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 控件辅助：与框架的 WidgetHelp 相同（防双击、清除 Cookie），WebView 的 UA 标识为云社交
 */
public class WidgetHelp extends com.brilelin.frame.common.helps.WidgetHelp {

    public static void setWebviewSettings(WebView mWebView) {
        com.brilelin.frame.common.helps.WidgetHelp.setWebviewSettings(mWebView);
        WebSettings settings = mWebView.getSettings();
        settings.setUserAgentString(settings.getUserAgentString()
                .replace(LibAppConfig.H5_USER_AGENT, CloudAppConfig.H5_USER_AGENT));
    }
}
