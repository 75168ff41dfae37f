/*
 * Builds the H5 page addresses the app opens, as public static Strings filled in once by a static
 * initialiser. The block first sets the inherited BASE_URL to the release address, or in a debug
 * build to the value stored under Constants.SP_DEBUG_H5 when that is not empty, and then appends
 * fixed paths to it. This runs only when the class is initialised, so a debug value saved after H5
 * has loaded does not reach the derived fields until the class loads again in a new process.
 * CLOUD_WX_INVITE_LINK is the only final field assigned in the block and must be assigned there
 * exactly once; it gets the same address as USER_CORE.
 */
package com.garberia.social.constants;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.brilelin.frame.constants.LibH5;

public class H5 extends LibH5 {


    /*************************URL START**********************/
    public static final String BASE_URL_DEV = "http://cloud.company.example/";
    public static final String BASE_URL_API = "http://api.company.example/";
    public static final String BASE_URL_RELEASE = "https://www.cloudcard.example/";

    public static String URL_GARBERIA = "https://www.portal.example/";

    // 个人群聊 点击头像名片

    public static String IM_USER_CARD;

    // 个人群聊 点击头像名片-手机号
    public static String IM_MOBILE_CARD;

    // 群详情
    public static String IM_GROUP_DETAIL ;

  // im聊天 列表页面的  判断下拉刷新是否可用！！！！
    public static String JS_CAN_REFRESH = "javascript:getJsWebViewCanRefresh()";

    // 素材
    public static String CLOUD_MATERIAL;

    // im 个人群名片
    public static String IM_CLOUD_CARD;

    //注册协议
    public static String REGISTER_PROTOCOL;

   // 分享信息
    public static String JS_SHARE_INFO = "javascript:getAndroidShareInfo()";

    // 个人中心
    public static String USER_CORE;

    // 活动报名列表数据
    public static String CLOUD_APPLY_LIST;

    // 名片购买
    public static String CLOUD_CATD_BUY;

    // APP LOGO 下载
    public static String CLOUD_LOGO_NET;

    // 多群QQ二维码
    public static String CLOUD_CART_QQ;

    // 个人名片
    public static String CART_WECHAT_PERSONAL;

// 微信群二维码
    public static String CART_WECHAT_GROUP;

    // 微信好友链接  邀请
    public static final String CLOUD_WX_INVITE_LINK;

    // 新朋友
    public static String CLOUD_NEW_FRIENDS;

    // 商务头条
    public static String CLOUD_HEADLINES;

    // 意见反馈
    public static String CLOUD_ISSUE;

    // 活动报名详情
    public static String CLOUD_APPLY_LIST_ONE;

    // 活动地址 点击地址
    public static String BAIDU_MAP;

    // 用户注册协议
    public static String CLOUD_AGREEMENT_1;

    // 隐私条款
    public static String CLOUD_AGREEMENT_2;

    // 平台规则
    public static String CLOUD_AGREEMENT_3;

    // 忘记密码
    public static String FORGET_PWD;


    // 意向联系人
    public static String CLOUD_MAYBE;

    static {
        // 默认使用release
        BASE_URL = BASE_URL_RELEASE;

        // In a release build both branches give the value already set just above, so BASE_URL
        // differs from BASE_URL_RELEASE only in a debug build with a stored override.
        if (CloudAppConfig.IS_DEBUG) {
            String dev = SPUtils.getInstance().getString(Constants.SP_DEBUG_H5);
            // StringUtils.isEmpty is true for null as well as "", so a missing preference and an
            // empty one both fall back to release.
            if (StringUtils.isEmpty(dev)) {
                BASE_URL = BASE_URL_RELEASE;
            } else {
                // The stored text is used exactly as given; the paths below are appended with no
                // leading slash, so an override must end in "/" to produce addresses such as the
                // base followed by cloud/User/feedback.html.
                BASE_URL = dev;
            }
        } else {
            BASE_URL = BASE_URL_RELEASE;
        }

        // Several results need more from the caller: this one, IM_MOBILE_CARD, IM_GROUP_DETAIL and
        // CLOUD_APPLY_LIST_ONE end in an open path segment or query value to be appended, and
        // IM_USER_CARD holds %1$d, so String.format with 42 ends it in cardUserId/42.html, while
        // passing a String throws IllegalFormatConversionException.
        IM_CLOUD_CARD = BASE_URL +  "mobile/cloud_card/personal/uid/";
        REGISTER_PROTOCOL = BASE_URL + "Mobile/Article/detail/article_id/1415.html";
        // 个人群聊 点击头像名片-手机号
        IM_MOBILE_CARD = BASE_URL + "cloud/Personal/otherCard.html?mobile=";
        // 个人群聊 点击头像名片
        IM_USER_CARD = BASE_URL + "cloud/Personal/otherCard/cardUserId/%1$d.html";
        // 群详情
        IM_GROUP_DETAIL = BASE_URL +"cloud/chat/groupSet.html?type=2&groupId=";


        CLOUD_MAYBE = BASE_URL +"/cloud/Chat/maybe.html";

        // 忘记密码
        FORGET_PWD = BASE_URL +"cloud/User/forgetPwd.html";
        // The three agreement pages share one path and differ only in the type value, 1 to 3.
        CLOUD_AGREEMENT_3 = BASE_URL +"cloud/CloudCard/agreement.html?type=3";
        CLOUD_AGREEMENT_2 = BASE_URL +"cloud/CloudCard/agreement.html?type=2";
        CLOUD_AGREEMENT_1 = BASE_URL +"cloud/CloudCard/agreement.html?type=1";
        // 分享信息
        JS_SHARE_INFO = "javascript:getAndroidShareInfo()";
        // This and JS_SHARE_INFO get the same text they were declared with, so their values do not
        // change; loaded into a WebView, each calls the named page function.
        JS_CAN_REFRESH = "javascript:getJsWebViewCanRefresh()";

        // 地图
        BAIDU_MAP = "http://m.amap.com/search/mapview/keywords=%1$s";


        // 意见反馈
        CLOUD_ISSUE = BASE_URL +"cloud/User/feedback.html";

        // 商务头条
        CLOUD_HEADLINES = BASE_URL +"cloud/index/headlines.html";

        // 新朋友
        CLOUD_NEW_FRIENDS = BASE_URL +"cloud/Friends/newFriends.html";

        // 微信分好友链接
        CLOUD_WX_INVITE_LINK  = BASE_URL +"cloud/User/userCore.html";
        CART_WECHAT_GROUP = BASE_URL +"cloud/Index/weChatGroup.html";
        CART_WECHAT_PERSONAL = BASE_URL +"cloud/Index/weChatPersonal.html";
        CLOUD_CART_QQ = BASE_URL +"cloud/Index/QQContactCards.html";


        // Like BAIDU_MAP above, which takes its keyword through %1$s, this address is absolute and
        // not built on BASE_URL, so a debug override leaves it unchanged.
        CLOUD_LOGO_NET = "http://static.portal.example/app/20190319/fc4b45bb53ad3336bad6eaf2b6ed0388.png";
        // 名片购买
        CLOUD_CATD_BUY = BASE_URL +"mobile/cloud_card/package.html";
        // 活动报名列表
        CLOUD_APPLY_LIST = BASE_URL +"cloud/activity/mySignUp.html";
        // 个人中心
        USER_CORE = BASE_URL +"cloud/User/userCore.html";
        // 素材
        CLOUD_MATERIAL = BASE_URL +"cloud/chat/appMateria.html";



        //活动报名详情
        CLOUD_APPLY_LIST_ONE = BASE_URL +"cloud/activity/activitiEnrollRecord.html?id=";
    }
    /*************************URL END**********************/

}
