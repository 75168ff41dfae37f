/*
 * Holds the app's shared keys and codes as public static fields on one class that extends
 * LibConstants. The String fields are key names, file names and unit text, and the int fields are
 * codes for scenes, share targets, payment kinds and request results, with a few ratios and
 * timings besides. Nothing here is worked out at run time except CONTACTS_DONT, which the static
 * block fills when the class is first initialised. Int values are reused across groups and
 * sometimes within one group, so a code has meaning only together with the key or screen it
 * travels with. H5 reads SP_DEBUG_H5 from here to choose its base address in debug builds.
 */
package com.garberia.social.constants;

import com.brilelin.frame.constants.LibConstants;

import java.util.ArrayList;

/**
 * Static final primitives and Strings here are compile-time constants, so Java copies their values
 * into every class that uses them; after changing one, each user must be recompiled or it keeps
 * the old value.
 */
public class Constants extends LibConstants {

    public static final String CONTENT = "content";
    public static final String LINK = "link";
    public static final String LOGO = "logo";
    public static final String NAME = "name";
    public static final String TITLE = "cloud_title";
    public static final String TYPE = "type";
    public static final String LIST = "list";
    /**
     * 各种单位
     */
    public static final String RMB_SYMBOL = "¥";
    /**
     * These and RMB_SYMBOL above are non-ASCII text, so the source must be compiled with the same
     * encoding the file is saved in, or the characters come out garbled.
     */
    public static final String YUAN = "元";
    public static final String PRICE_END_QI = "起";
    public static final String PRICE_END_WAN = "万";

    public static final String KEY_DETAILS = "DETAILS";

    //tab中的跳转
    public static final String KEY_TAB_INDEX = "tab_index";
    public static final String KEY_TAB_SUB_INDEX = "tab_sub_index";
    public static final String KEY_TAB_SUB_INDEX_1 = "tab_sub_index_1";

    public static final String KEY_SEARCH_WORD = "search_word";

    /**
     * Two ratios share 0.56f and two share 0.48f, but they are separate fields, so changing one
     * cover ratio leaves the others as they are.
     */
    public static final float RATIO_CLOUD_ACTIVITY_COVER = 0.56f;
    public static final float RATIO_HOME_BANNER_COVER = 0.48f;
    public static final float RATIO_STRORE_BANNER = 0.48f;
    public static final float RATIO_ACTIVITY_WS = 0.56f;

    public static final String SP_ACCOUNT_TYPE = "account_type";

    public static final String KEY_CITY_ID = "city_id";
    public static final String KEY_PROVINCE_ID = "province_id";
    public static final int SAVE_CITY = 1;
    public static final int SELECT_CITY = 2;

    //文件位置
    public static final String SP_CITY_INFO = "city_info.txt";
    /**
     * SP_CITY_INFO above names a .txt file, despite its prefix, while the location entries from
     * here on are plain key names.
     */
    public static final String SP_LOCATION_ADDRES = "addr_str";
    public static final String SP_LOCATION_PROVINCE = "location_province";
    public static final String SP_LOCATION_CITY = "location_city";
    public static final String SP_LOCATION_LAT = "latitude";
    public static final String SP_LOCATION_LONG = "longitude";
    public static final String SP_CITY_VERSION_LOC = "city_version_loc";
    public static final String SP_CITY_VERSION_NET = "city_version_net";
    public static final String SP_DISCLAIMER = "is_disclaimer";
    //是否忽略掉升级
    public static final String SP_IGNORE = "ignore";

    //本地常量保存时间
    public static final String SP_CONSTANTS_SAVE_MS = "constants_save_ms";

    public static final String SOFTINPUT_HEIGHT = "softInputHeight";

    //IM
    public static final String SP_IM_ACCOUNT = "im_account";
    public static final String SP_IM_SIGN = "im_sign";
    public static final String SP_IM_IS_LOGIN = "im_is_login";

    //KEY
    public static final String KEY_ORDER_ID = "order_id";
    public static final String KEY_ORDER_TYPE = "order_type";
    public static final String KEY_CARD_ID = "card_id";
    public static final String KEY_GROUP_ID = "group_id";
    public static final String KEY_SIZE = "key_size";
    public static final String KEY_PHONE = "key_phone";
    public static final String KEY_SORT_ID = "sort_id";
    public static final String KEY_FILTER_ID = "filter_id";
    public static final String KEY_ADVERT_SUCCESS = "show_dialog";

    /**
     * This is a String, not an int, so it can go straight into text request parameters; code that
     * needs a number must parse it, and Integer.parseInt gives 20.
     */
    public static final String PAGE_SIZE = "20";

    /**
     * key
     */
    public static final String KEY_MATERIAL_TYPE = "material_type";

    public static final String KEY_LIST_OR_SINGLE = "group_or_single";
    //顶部个人群数量
    public static final String KEY_GROUP_NUM = "group_num";
    //二维码地址
    public static final String KEY_AR_CODE_URL = "qr_code_url";
    public static final String KEY_MATERIAL_CARD_NAME = "greeting_card_name";

    /**
     * 云名片相关
     **/
    //名片营销
    public static final int SCREEN_ORIENTATION_SQUARE = 0;       //方形
    /**
     * The three orientations are 0, 1 and 2, all distinct; SQUARE is 0, the default of an int
     * field, so an orientation that was never set reads as square.
     */
    public static final int SCREEN_ORIENTATION_PORTRAIT = 1;       //竖屏
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 2;      //横屏

    /**
     * MARKET_NET is 0, the default of an unset int, and MARKET_VIDEO further down continues this
     * set with 3.
     */
    public static final int MARKET_NET = 0; //默认
    public static final int MARKET_IMG = 1; //用户图片
    public static final int MARKET_GOODS = 2; //商品

    //二维码
    public static final int CODE_SINGLE = 1;
    public static final int CODE_LIST = 2;
    /**
     * WX, MOMENTS and QQ are 1, 2 and 3, the same numbers as SHARE_WEIXIN_FRIEND,
     * SHARE_WEIXIN_MOMENT and SHARE_QQ_FRIEND below, so a value from one set compares equal to its
     * match in the other.
     */
    public static final int SHARE_TYPE_WX = 1;
    public static final int SHARE_TYPE_QQ = 3;
    public static final int SHARE_TYPE_MOMENTS = 2;
    /**
     * SHARE_TYPE_MOMENTS, SHARE_TYPE_GOODS, SHARE_TYPE_MOMENT and SHARE_TYPE_CLOUD_FIND are all 2,
     * and SHARE_TYPE_MARKET and SHARE_TYPE_MARGKET are both 1, so a receiver that sees only the
     * number cannot tell these apart, and a switch cannot list two of them as separate cases.
     */
    public static final int SHARE_TYPE_GOODS = 2;
    public static final int SHARE_TYPE_MARKET = 1;
    public static final int SHARE_TYPE_MOMENT = 2;
    public static final int SHARE_TYPE_VIDEO = 3;
    public static final int SHARE_TYPE_CLOUD_FIND = 2;

    public static final int MARKET_VIDEO = 3; //视频
    public static final int SHARE_WEIXIN_FRIEND = 1;
    public static final int SHARE_WEIXIN_MOMENT = 2;
    public static final int SHARE_QQ_FRIEND = 3;
    public static final int SHARE_TYPE_MARGKET = 1;
    //个人群二维码
    public static final int TYPE_WECHAT_PERSONAL = 1;
    /**
     * The four QR-code types run 1 to 4 with no repeats, so a single int can carry any one of
     * them.
     */
    public static final int TYPE_WECHAT_GROUP = 2;
    public static final int TYPE_QQ_PERSONAL = 3;
    public static final int TYPE_QQ_GROUP = 4;

    /**
     * 云名片弹窗
     */
    public static final int COUNT_SCENE_SHARE = 1;
    public static final int COUNT_SCENE_SAVE = 2;




    /**
     * 顶部二维码场景
     */
    public static final int SCENE_MOMENT = 1;
    public static final int SCENE_ACTIVITY = 4;

    public static final int MAX_CONTACTS_NUM = 9;

    /**
     * 登录方式
     */
    public static final int LOGIN_PWD = 1;
    public static final int LOGIN_CODE = 2;

    /**
     * 云群群聊
     */
    public static final int SCENE_CREATE_GROUP = 3;
    /**
     * With SCENE_CREATE_GROUP just above, the group-chat scenes are 1, 2 and 3, all distinct.
     */
    public static final int SCENE_REDPKG_PERSONAL = 1;
    public static final int SCENE_REDPKG_GROUP = 2;
    /**
     * The three receive states are 1, 2 and 3; 0 matches none of them, so an unset int field is
     * not a valid state.
     */
    public static final int REDPKG_RECEIVE_DAI = 1;
    public static final int REDPKG_RECEIVE_YI = 2;
    public static final int REDPKG_RECEIVE_OVER = 3;
    public static final String KEY_IS_CHAT = "is_chat";

    public static final String KEY_TYPE_SORT = "type_sort";
    public static final String IS_GROUP = "IS_GROUP";


    /**
     * 请求跳转码
     */
    public static final int REQUEST_CODE_RED_PKG_1 = 1000;
    /**
     * These request codes are distinct from each other and from 301 and 302 below, and all fit in
     * 16 bits, the limit Android sets on request codes passed through a fragment activity;
     * RESULT_CODE_MATERIAL is a result code, and being positive it differs from Activity.RESULT_OK
     * and RESULT_CANCELED.
     */
    public static final int REQUEST_CODE_RED_PKG_2 = 1001;
    public static final int REQUEST_CODE_RED_PKG_BACK = 10000;
    public static final int REQUEST_CODE_MATERIAL = 2000;
    public static final int RESULT_CODE_MATERIAL = 1003;




    /**
     * 相册
     */
    public static final String KEY_MAX_IMG = "max_img";
    public static final String KEY_SCENE_TYPE = "scene_type";
    public static final int REQUEST_CODE_CHOOSE = 301;
    public static final int REQUEST_CODE_IMG_CORP = 302;
    /**
     * Values in this album block overlap heavily: SCENE_SINGLE, SCENE_GROUP, SCENE_SHARE and
     * SCENE_FOLLOW are all 1, and SCENE_MULTI and SCENE_PICKERS are both 2, so each pair of names
     * is only meaningful under its own key.
     */
    public static final int SCENE_SINGLE = 1;
    public static final int SCENE_MULTI = 2;
    public static final int SCENE_PICKERS = 2;
    public static final int SCENE_GROUP = 1;
    public static final int SCENE_DOWN = 2;
    public static final int SCENE_SHARE = 1;
    public static final int SCENE_SAVE = 2;
    public static final int SCENE_CONNECTION = 3;
    public static final int SCENE_FOLLOW = 1;
    public static final int SCENE_USER = 2;
    /**
     * SAVE_LOCAL and CANCEL are 10 and 11, above the 1 to 3 used by the scenes here, so they never
     * equal a scene value; TYPE_FOLLOW_CANCE is 0, the int default.
     */
    public static final int SAVE_LOCAL = 10;
    public static final int CANCEL = 11;
    public static final int TYPE_FOLLOW_DOWN = 1;
    public static final int TYPE_FOLLOW_CANCE = 0;


    /**
     * Push推送
     */
    public static final String SP_PUSH_TAG = "push_tag";
    public static final String SP_PUSH_ALIAS = "push_alias";
    public static final String SP_PUSH_REGID = "push_regid";
    public static final String VALUE_CHANNEL = "cloud";
    /**
     * The channel and version tags end in an underscore, so a value is appended to them, for
     * example "channel_" plus VALUE_CHANNEL gives "channel_cloud"; the client tag has no
     * underscore and is complete as it stands.
     */
    public static final String PUSH_TAG_KEY_CHANNEL = "channel_";
    public static final String PUSH_TAG_KEY_VERSION = "appVersion_";
    public static final String PUSH_TAG_KEY_CLIENT = "client_Android";

    public static final int BANNER_START_TURN = 4000;


    /**
     * 跳转页面
     */
    public static final String KEY_SCENE = "key_scene";

    //登录的用户信息
    public static final String LOGIN_USER_INFO = "loginUserInfo";
    /**
     * LOGIN_USER_ID and KEY_USER_ID are both "user_id", so writing either one into the same bundle
     * or map replaces whatever the other put there.
     */
    public static final String LOGIN_USER_ID = "user_id";
    public static final String NAME_USER_INFO = "userInfo";
    public static final String KEY_USER_ID = "user_id";

    public static final String KEY_BALANCE = "balance";

    public static final int SMS_CODE_LOGIN = 1;
    public static final int SMS_CODE_REGISTER = 2;

    /**
     * 60 * 1000 is worked out in int and then widened to long, giving 60000 ms, one minute;
     * SMS_INTERVAL is 1000 ms, so the total is 60 intervals.
     */
    public static final long SMS_IN_FUTURE = 60 * 1000;    //milliseconds
    public static final long SMS_INTERVAL = 1 * 1000;      //milliseconds

    /**
     * MD5
     */
    public static final String SP_TABBAR_DATA = "sp_tabbar_data";
    public static final String SP_TABBAR_DATA_MD5 = "sp_tabbar_md5";

    /**
     * H5
     */
    public static final String KEY_BROWSER_URL = "url";
    public static final String KEY_BROWSER_PATH = "path";
    /**
     * This takes its value from TITLE, so it is "cloud_title" and is the same key as TITLE.
     */
    public static final String KEY_BROWSER_TITLE = TITLE;
    public static final String KEY_FROM_BROWSER = "from_browser";

    /**
     * H5返回专用标注符
     */
    public static final String KEY_BROWSER_SHARE = "browser_share";
    public static final String KEY_BROWSER_SHARE_TYPE = "browser_share_type";
    public static final String KEY_BROWSER_SHARE_IMG = "browser_share_img";
    public static final int IM_NEWS_DETAILS_SIGN_ID = 6666;
    public static final String KEY_IDENTIFY = "identify";

    public static final String SP_USER_NAME = "sp_user_name";
    public static final String SP_USER_PWD = "sp_user_pwd";
    public static final String SP_REMEMBER_PWD = "sp_remember_pwd";
    public static final String SP_DEBUG_API = "debug_api";
    public static final String SP_DEBUG_API_VERSOIN = "debug_api_version";
    public static final String SP_SDK_APP_ID = "sdk_app_id";
    /**
     * H5 reads this key through SPUtils once, when it is initialised, and in a debug build uses
     * any non-empty value as its base address.
     */
    public static final String SP_DEBUG_H5 = "debug_apih5";
    public static final String SP_APP_VERSION_CODE = "app_version_code";
    public static final String SP_APP_VERSION_NAME = "app_version_name";

    public static final String KEY_IMG_URL = "img_url";

    /**
     * 支付
     */
    public static final int PAY_TYPE_BALAN = 1;
    /**
     * The payment types are 1, 2 and 3; none is 0, so an int field that was never set matches no
     * payment type.
     */
    public static final int PAY_TYPE_WX = 2;
    public static final int PAY_TYPE_ALIPAY = 3;
    public static final String KEY_ORDER_PAY_INFO = "orderInfo";

    /**
     * Intent
     */
    public static final String INTENT_DATA = "INTENT_DATA";
    public static final String KEY_ENTITY_DATA = "entity_data";
    public static final String KEY_ENTITY_ITEM = "entity_item";
    public static final String KEY_UPDATE_VERSION = "update_version";

    /**
     * 开启群聊
     */
    public static final String KEY_CHANNEL_USER_ID = "channel_user_id";


    /**
     * 分享到群
     */
    public static final String CONVERSATION_ID = "conversation_id";


    public static final String KEY_CHANGE_MONEY = "change_money";
    public static final String KEY_SMS_CODE = "sms_code";
    public static final String USER_HEAD = "user_head";


    public static final String KEY_RED_PKG_MSG = "msg";
    public static final String KEY_RED_PKG_ID = "redPackId";
    public static final String KEY_ACTIVITY_ID = "activity_id";
    public static final String KEY_TICKET_ID = "ticket_id";
    public static final String KEY_SCAN_CODE = "scan_code";


    /**
     * 通讯录
     */
    public static ArrayList<String> CONTACTS_DONT = new ArrayList<>();
    public static final String FILE_NAME_CONTACTS = "garberia.txt";


    static {

        // Runs once, when the class is initialised, and leaves four entries in CONTACTS_DONT; the
        // list is a plain ArrayList in a non-final field, so later adds, removes or reassignments
        // anywhere change what every reader sees.
        CONTACTS_DONT.add("13800000001");
        CONTACTS_DONT.add("13800000002");
        CONTACTS_DONT.add("13800000003");
        CONTACTS_DONT.add("13800000004");

    }

}
