/*
 * Collects app-wide settings: names and a user-agent value for H5 web requests, HTML color
 * templates for highlighted text, invite share text, and push and share identifiers that can be
 * assigned at runtime.
 */
package com.garberia.social.constants;

import com.blankj.utilcode.util.AppUtils;
import com.garberia.social.common.helps.NotProguard;
import com.brilelin.frame.constants.LibAppConfig;

@NotProguard
public class CloudAppConfig extends LibAppConfig {

    public static final String H5_CHANNEL_CODE = "Channel-Code";
    public static final String H5_API_VERSION = "Api-Version";
    public static final String H5_USER_TOKEN = "Garberia-Token";
    /**
     * This is built once at class initialization from the app's version name, CloudApi.API_VERSION
     * and CloudConstants.VALUE_CHANNEL. With version 2.3, API 1.0 and channel X it reads
     * "/APP_Android_Cloud/AppVersion:2.3 /ApiVersion:1.0/ChannelCode:X/", including the space
     * before "/ApiVersion".
     */
    public static final String H5_USER_AGENT = "/APP_Android_Cloud/AppVersion:" + AppUtils.getAppVersionName() +
            " /ApiVersion:" + CloudApi.API_VERSION +
            "/ChannelCode:" + CloudConstants.VALUE_CHANNEL + "/";
    public static final String H5_GARBERIA_LATITUDE = "Garberia-Latitude";
    public static final String H5_GARBERIA_LONGITUDE = "Garberia-Longitude";


    /**
     * These are single-argument String.format patterns: format(HIGH_LIGHT_BLUE, "5") gives "<font
     * color = '#00B1FF'>5</font>", and HIGH_LIGHT_BLUE_FITER has identical text.
     */
    public static final String HIGH_LIGHT_BLUE = "<font color = '#00B1FF'>%1$s</font>";
    public final static String HIGH_LIGHT_GRAY_6 = "<font color = '#666666'>%1$s</font>";
    public final static String HIGH_LIGHT_BLUE_FITER = "<font color = '#00B1FF'>%1$s</font>";
    /**
     * The title ends mid-sentence and CLOUD_INVITE_WX_CONTENT continues it, so the two read
     * correctly only when shown in this order.
     */
    public static final String CLOUD_INVITE_WX_TITLE = "我正在使用星联，一款商务必备工具，传播高效、便捷、极速扩大生意的";
    public static final String CLOUD_INVITE_WX_CONTENT = "影响力，注册每天获得千万级爆光量，精准引流，让生意更好做。";

    /**
     * These fields are not final, so they can be assigned at runtime, and the long ids hold 0
     * until they are set.
     */
    public static String UM_PUSH_SECRET = "";
    public static String XM_PUSH_APPID = "";
    public static String XM_PUSH_APPKEY = "";
    public static long XM_PUSH_BUZID;


    public static String HW_PUSH_APPID = "YOUR_HW_PUSH_APPID";
    public static long HW_PUSH_BUZID = 0L;
    public static String MZ_PUSH_APPID = "";
    public static String MZ_PUSH_APPKEY = "";
    public static long MZ_PUSH_BUZID;

    public static String VIVO_PUSH_APPID = "";
    public static String VIVO_PUSH_APPKEY = "";
    public static long VIVO_PUSH_BUZID;


    public static String UM_XIAOMI_ID = "";
    public static String UM_XIAOMI_KEY = "";
    public static String UM_MEIZU_APP_ID = "";
    public static String UM_MEIZU_APP_KEY = "";

    public static final int TIM_APP_ID = 0;

    public static String SHARE_WX_APP_ID = "";
    public static String SHARE_WX_APP_SECRET = "";
    public static String SHARE_SINA_APP_ID = "";
    public static String SHARE_SINA_APP_SECRET = "";
    public static String SHARE_QQ_APP_ID = "";
    public static String SHARE_QQ_APP_SECRET = "";
    public static String SHARE_SINA_APP_CALL = "";
}
