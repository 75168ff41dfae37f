/*
 * Shared format strings and header names. Each HIGH_LIGHT value wraps its one argument in an HTML
 * font tag; for example, String.format(HIGH_LIGHT_GRAY_6, "abc") puts abc inside a grey font
 * element.
 */
package com.brilelin.mallall.constants;

import com.brilelin.frame.constants.LibAppConfig;

/**
 * Describe: static config for every application
 */
public class AppConfig extends LibAppConfig {

    public static final String HIGH_LIGHT_BLUE = "<font color = '#00B1FF'>%1$s</font>";
    public static final String HIGH_LIGHT_BLUE_FITER = "<font color = '#00B1FF'>%1$s</font>";

    public static final String HIGH_LIGHT_GRAY_6 = "<font color = '#666666'>%1$s</font>";

    public static final String H5_API_VERSION = "Api-Version";
    public static final String H5_PAGE_URL = "Page-Url";



}
