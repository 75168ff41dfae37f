/*
 * Global app settings: the debug switch, log tag, channel, Glide cache location and size, skin
 * colors, third-party package and activity names, and the header names and user agent suffix
 * passed to H5 pages. All values are computed when the class loads. H5_USER_AGENT reads
 * LibApi.API_VERSION, which loads LibApi, and also reads the saved language.
 */
package com.brilelin.frame.constants;

import com.blankj.utilcode.util.AppUtils;
import com.brilelin.frame.R;
import com.brilelin.frame.util.SPUtil;

import static com.brilelin.frame.constants.LibConstants.LAGUAGE_ZH;
import static com.brilelin.frame.constants.LibConstants.SP_LAGUAGE;

public class LibAppConfig {
    public static boolean IS_DEBUG;

    /**
     * app日志TAG
     */
    public static String LOG_TAG = AppUtils.getAppName();

    /**
     * 渠道名称，现写死渠道名
     */
    public static String CHANNEL = "unknown";

    /**
     * glide缓存
     */
    public static final String GLIDE_PATH = LibConstants.ROOT_FILE_PATH;
    public static final String GLIDE_NAME = "glide";

    /**
     * skin随机颜色
     */
    public static final int[] colors = {R.color.lib_blue, R.color.lib_orange, R.color.lib_red};

    /**
     * glide缓存最大100M
     */
    public static final long GLIDE_SIZE = 100 * 1024 * 1024;

    /**
     * 第三方包名
     */
    public static final String PACKAGE_WX = "com.tencent.mm";//微信包名
    public static final String PACKAGE_SINA = "com.sina.weibo";//微博包名
    public static final String PACKAGE_QQ = "com.tencent.mobileqq";//qq包名
    public static final String PACKAGE_CLOUD = "com.brilelin.yunchet";

    public static final String PACKAGE_ALI_PAY = "com.eg.android.AlipayGphone";//支付宝包名

    public static final String PACKAGE_WX_FRIENDS_CLASS = "com.tencent.mm.ui.tools.ShareImgUI";//微信分享到朋友圈、收藏、
    public static final String PACKAGE_QQ_FRIENDS_CLASS = "com.tencent.mobileqq.activity.JumpActivity";//QQ分享朋友圈


    public static final String H5_USER_TOKEN = "login-token";//token
    public static final String H5_APP_LANGUAGE = "app-language";//语言
    public static final String H5_APP_CLIENT = "app-client";
    /**
     * Built once at class load, with the language defaulting to zh-cn when none is saved. Later
     * changes to the language or the API version are not reflected until a restart.
     */
    public static final String H5_USER_AGENT = "/APP_Android_Tookeen" + "/AppVersion:" + AppUtils.getAppVersionName()
            + " /ApiVersion:" + LibApi.API_VERSION + "/language:" + SPUtil.getString(SP_LAGUAGE, LAGUAGE_ZH) + "/";

}
