package com.garberia.social.utils;

/**
 * 控件辅助：与框架的 WidgetHelp 相同（防双击、WebView 设置、清除 Cookie）
 */
public class WidgetHelp extends com.brilelin.frame.common.helps.WidgetHelp {
}
