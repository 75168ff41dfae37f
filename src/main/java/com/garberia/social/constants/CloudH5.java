/*
 * Holds the web addresses and JavaScript URL strings the app loads, built mostly by appending
 * paths to one base address chosen when the class initializes. BASE_URL is picked first, from a
 * stored override in debug builds, and each later field concatenates it at that moment. This makes
 * declaration order matter, and reassigning BASE_URL afterwards does not change fields that are
 * already built.
 */
package com.garberia.social.constants;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

public class CloudH5 {

    public static final String BASE_URL_RELEASE = "https://www.cloud-portal.example/";
    public static final String BASE_URL_DEV = "http://dev.notes-service.example/";
    public static final String BASE_URL_API="http://api.notes-service.example/";

    /**
     * Java runs static initializers in textual order, so this must stay above every field that
     * uses it, or those fields would see null. The override is used only when
     * CloudAppConfig.IS_DEBUG is true and the stored string is non-empty; otherwise
     * BASE_URL_RELEASE is used.
     */
    public static String BASE_URL = CloudAppConfig.IS_DEBUG && !StringUtils.isEmpty(SPUtils.getInstance().getString("debug_apih5"))
            ? SPUtils.getInstance().getString("debug_apih5") : BASE_URL_RELEASE;
    public static String URL_GARBERIA = "https://www.main-site.example/";
    /**
     * Holds a %1$s placeholder: String.format(IM_USER_CARD, "42") puts 42 before ".html".
     * Addresses ending in "=" instead expect the value to be appended.
     */
    public static String IM_USER_CARD = BASE_URL + "cloud/Personal/otherCard/cardUserId/%1$s.html";
    public static String IM_MOBILE_CARD = BASE_URL + "cloud/Personal/otherCard.html?mobile=";
    public static String IM_GROUP_DETAIL = BASE_URL + "cloud/chat/groupSet.html?type=2&groupId=";

    /**
     * These "javascript:" strings call a page function when loaded, rather than navigating;
     * JS_VERSION holds the same text as JS_SHARE_INFO.
     */
    public static String JS_CAN_REFRESH = "javascript:getJsWebViewCanRefresh()";
    public static String CLOUD_APPLY_LIST = BASE_URL + "cloud/activity/mySignUp.html";
    public static String CLOUD_AGREEMENT_1 = BASE_URL + "cloud/activity/agreement.html?articleId=845";
    public static String CLOUD_AGREEMENT_2 = BASE_URL + "cloud/activity/agreement.html?articleId=844";
    public static String CLOUD_AGREEMENT_3 = BASE_URL + "cloud/activity/agreement.html?articleId=841";

    public static String USER_CORE = BASE_URL + "cloud/User/userCore.html";
    public static String CLOUD_MATERIAL = BASE_URL + "cloud/chat/appMateria.html";

    public static String CLOUD_CATD_BUY = BASE_URL + "cloud/User/package.html";
    public static String CLOUD_LOGO_NET = "http://static.main-site.example/app/20190319/fc4b45bb53ad3336bad6eaf2b6ed0388.png";
    public static String CLOUD_CART_QQ = BASE_URL + "cloud/Index/QQContactCards.html";
    public static String CART_WECHAT_PERSONAL = BASE_URL + "cloud/Index/weChatPersonal.html";
    public static String CART_WECHAT_GROUP = BASE_URL + "cloud/Index/weChatGroup.html";
    public static String REGISTER_PROTOCOL = BASE_URL + "Mobile/Article/detail/article_id/1415.html";
    public static String JS_SHARE_INFO = "javascript:getAndroidShareInfo()";
    public static String JS_VERSION = JS_SHARE_INFO;
    public static String IM_CLOUD_CARD = BASE_URL + "mobile/cloud_card/personal/uid/";

    public static String CLOUD_APPLY_LIST_ONE = BASE_URL + "cloud/activity/activitiEnrollRecord.html?id=";
    public static String BAIDU_MAP = "http://m.amap.com/search/mapview/keywords=%1$s";

    public static String CLOUD_HEADLINES = BASE_URL+"cloud/index/headlines.html";
    public static final String CLOUD_WX_INVITE_LINK =BASE_URL+"cloud/User/userCore.html";
    public static String CLOUD_NEW_FRIENDS=BASE_URL+"cloud/Friends/newFriends.html";
    public static String CLOUD_ISSUE=BASE_URL+"cloud/User/feedback.html";

    public static String FORGET_PWD=BASE_URL + "cloud/User/forgetPwd.html";
    public static String CLOUD_MAYBE=BASE_URL + "/cloud/Chat/maybe.html";
}
