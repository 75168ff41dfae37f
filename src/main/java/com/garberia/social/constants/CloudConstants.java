/*
 * Shared constants for the app: string keys for passing values between screens and for reading and
 * writing stored preferences, plus integer codes for scenes, share targets, pay types, request and
 * result codes, and a few ratios and timings. It extends LibConstants, so callers can reach both
 * sets of constants through this one class name. The only code that runs is a static block that
 * fills one list when the class loads. Most members are compile-time constants, but VALUE_CHANNEL
 * and CONTACTS_DONT are mutable statics, and every reader sees their current state.
 */
package com.garberia.social.constants;

import com.brilelin.frame.constants.LibConstants;

import java.util.ArrayList;

public class CloudConstants extends LibConstants{

    /**
     * LOGIN_USER_ID and KEY_USER_ID below both equal "user_id", so a value put under one name is
     * read back by the other; changing one string separates them.
     */
    public static final String LOGIN_USER_INFO = "loginUserInfo";
    public static final String LOGIN_USER_ID = "user_id";
    public static final String NAME_USER_INFO = "userInfo";

    public static final String KEY_ACTIVITY_ID = "activity_id";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_NICK_NAME = "key_nick_name";
    public static final String KEY_INVITE = "key_invite";
    public static final String KEY_PHONE = "key_phone";
    public static final String KEY_SIZE = "key_size";
    public static final String KEY_AVATAR = "key_avatar";
    public static final String KEY_BALANCE = "balance";
    public static final String KEY_SMS_CODE = "sms_code";
    public static final String KEY_IMG_URL = "img_url";
    public static final String KEY_CITY_ID = "city_id";
    public static final String KEY_PROVINCE_ID = "province_id";
    public static final String KEY_ADVERT_SUCCESS = "show_dialog";

    public static final String SOFTINPUT_HEIGHT = "softInputHeight";
    /**
     * The key's text is the same as its constant name, unlike most keys here, which are lower
     * case.
     */
    public static final String IS_GROUP = "IS_GROUP";
    public static final String CONTENT = "content";
    /**
     * TITLE and KEY_BROWSER_TITLE both resolve to "cloud_title", so either name addresses the same
     * extra or preference entry.
     */
    public static final String TITLE = "cloud_title";
    public static final String NAME = "name";
    public static final String LOGO = "logo";
    public static final String LINK = "link";
    public static final String LIST = "list";
    public static final String USER_HEAD = "user_head";
    public static final String CONVERSATION_ID = "conversation_id";

    public static final String KEY_GROUP_ID = "group_id";
    public static final String KEY_CARD_ID = "card_id";
    public static final String KEY_AR_CODE_URL = "qr_code_url";

    public static final String KEY_DETAILS = "DETAILS";
    public static final String KEY_CHANGE_MONEY = "change_money";
    public static final String KEY_ORDER_PAY_INFO = "orderInfo";
    public static final String KEY_SCENE = "key_scene";
    public static final String KEY_IS_CHAT = "is_chat";
    public static final String KEY_FROM_BROWSER = "from_browser";
    public static final String KEY_AUDIO_DURATION = "audio_duration";

    public static final String KEY_UPDATE_VERSION = "update_version";
    public static final String KEY_GROUP_NUM = "group_num";
    public static final String KEY_FILTER_ID = "filter_id";
    public static final String KEY_SORT_ID = "sort_id";
    public static final String KEY_TYPE_SORT = "type_sort";
    public static final String KEY_ORDER_TYPE = "order_type";
    public static final String KEY_ORDER_ID = "order_id";
    public static final String KEY_IDENTIFY = "identify";
    public static final String KEY_CHANNEL_USER_ID = "channel_user_id";

    public static final String KEY_SEARCH_WORD = "search_word";

    public static final String KEY_BROWSER_PATH = "path";
    public static final String KEY_BROWSER_URL = "url";
    public static final String KEY_BROWSER_TITLE = "cloud_title";
    public static final String KEY_BROWSER_SHARE = "browser_share";
    public static final String KEY_BROWSER_SHARE_IMG = "browser_share_img";
    public static final String KEY_BROWSER_SHARE_TYPE = "browser_share_type";
    public static final String KEY_ENTITY_ITEM = "entity_item";
    public static final String KEY_ENTITY_DATA = "entity_data";

    public static final String KEY_TICKET_ID = "ticket_id";
    public static final String KEY_IS_ADMIN = "is_admin";

    /**
     * Plain int tags; their meaning comes only from the code that compares against them.
     */
    public static final int CODE_SINGLE = 1;
    public static final int CODE_LIST = 2;

    /**
     * Three orientation codes that run from 0 to 2, so a stored value outside that range matches
     * none of them.
     */
    public static final int SCREEN_ORIENTATION_SQUARE = 0;
    public static final int SCREEN_ORIENTATION_PORTRAIT = 1;
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 2;

    public static final String RMB_SYMBOL = "¥";
    /**
     * Request codes must differ so that a returned result can be matched to its request; the ones
     * here, 301, 302, 1000, 1001, 2000 and 10000, are all distinct.
     */
    public static final int REQUEST_CODE_CHOOSE = 301;
    public static final int REQUEST_CODE_IMG_CORP = 302;

    public static final String INTENT_DATA = "INTENT_DATA";
    public static final int LOGIN_PWD = 1;
    public static final int LOGIN_CODE = 2;

    public static final int COUNT_SCENE_SHARE = 1;
    public static final int COUNT_SCENE_SAVE = 2;

    public static final int SAVE_CITY = 1;
    public static final int SELECT_CITY = 2;
    public static final int SAVE_LOCAL = 10;
    public static final int CANCEL = 11;

    public static final int MARKET_NET = 0;
    public static final int MARKET_IMG = 1;
    public static final int MARKET_GOODS = 2;
    public static final int MARKET_VIDEO = 3;

    public static final String KEY_MAX_IMG = "max_img";
    public static final String KEY_TAB_INDEX = "tab_index";
    public static final String KEY_TAB_SUB_INDEX = "tab_sub_index";
    public static final String KEY_TAB_SUB_INDEX_1 = "tab_sub_index_1";
    /**
     * These values overlap with SHARE_TYPE_WX, SHARE_TYPE_MOMENT and SHARE_TYPE_QQ (1, 2, 3) and
     * also with SHARE_TYPE_GOODS and SHARE_TYPE_MARGKET. Each family is only unique within itself,
     * so compare a value only against constants from the family it came from.
     */
    public static final int SHARE_WEIXIN_MOMENT = 2;
    public static final int SHARE_WEIXIN_FRIEND = 1;
    public static final int SHARE_QQ_FRIEND = 3;

    public static final int SHARE_TYPE_WX = 1;
    public static final int SHARE_TYPE_MOMENT = 2;
    public static final int SHARE_TYPE_QQ = 3;
    public static final int SHARE_TYPE_GOODS = 2;
    public static final int SHARE_TYPE_MARGKET = 1;

    /**
     * Float factors. If a ratio is applied as height over width, a width of 1000 times 0.48 gives
     * 480, and times 0.56 gives 560.
     */
    public static final float RATIO_HOME_BANNER_COVER = 0.48f;
    public static final float RATIO_ACTIVITY_WS = 0.56f;
    public static final float RATIO_CLOUD_ACTIVITY_COVER = 0.56f;
    public static final float RATIO_STRORE_BANNER = 0.48f;
    public static final int BANNER_START_TURN = 4000;
    public static final int SMS_CODE_LOGIN = 1;
    public static final int SMS_CODE_REGISTER = 2;

    public static final String SP_CITY_INFO = "city_info.txt";
    public static final String SP_CITY_VERSION_NET = "city_version_net";
    public static final String SP_CITY_VERSION_LOC = "city_version_loc";

    public static final String SP_IGNORE = "ignore";
    public static final String SP_DISCLAIMER = "is_disclaimer";
    public static final String SP_APP_VERSION_CODE = "app_version_code";
    public static final String SP_APP_IS_LOGIN = "app_is_login";
    public static final String SP_APP_VERSION_NAME = "app_version_name";

    public static final String SP_PUSH_TAG = "push_tag";
    public static final String SP_TABBAR_DATA_MD5 = "sp_tabbar_md5";
    public static final String SP_TABBAR_DATA = "cloud_sp_tabbar_data";

    public static final String SP_REMEMBER_PWD = "cloud_sp_remember_pwd";
    public static final String SP_SDK_APP_ID = "sdk_app_id";
    public static final String SP_IM_SIGN = "im_sign";
    public static final String SP_IM_ACCOUNT = "im_account";
    public static final String SP_IM_IS_LOGIN = "im_is_login";
    public static final String SP_ACCOUNT_TYPE = "account_type";
    public static final String SP_USER_PWD = "cloud_sp_user_pwd";
    public static final String SP_PUSH_REGID = "push_regid";
    public static final String SP_PUSH_ALIAS = "push_alias";
    public static final String CLOUD_SP_USER_NAME = "cloud_sp_user_name";
    public static final String CLOUD_SP_USER_INFO = "cloud_user_info";

    public static final String SP_LOCATION_LAT = "latitude";
    public static final String SP_LOCATION_LONG = "longitude";
    public static final String SP_LOCATION_PROVINCE = "location_province";
    public static final String SP_LOCATION_CITY = "location_city";
    public static final String SP_LOCATION_ADDRES = "addr_str";
    public static final String SP_DEBUG_API = "debug_api";
    /**
     * CloudH5 reads the literal "debug_apih5" when it chooses BASE_URL, so this value and that
     * literal must stay identical, or the debug override stops working.
     */
    public static final String SP_DEBUG_H5 = "debug_apih5";

    /**
     * The two prefixes end in an underscore so that a value can be appended. For example, joining
     * "channel_" with the default VALUE_CHANNEL gives "channel_cloud".
     */
    public static final String PUSH_TAG_KEY_VERSION = "appVersion_";
    public static final String PUSH_TAG_KEY_CHANNEL = "channel_";
    public static final String PUSH_TAG_KEY_CLIENT = "client_Android";

    public static final String FILE_NAME_CONTACTS = "garberia.txt";
    /**
     * Not final, so it can be reassigned at runtime, and every later reader sees the new value.
     */
    public static String VALUE_CHANNEL = "cloud";
    /**
     * A public, mutable list shared by all callers; anything added or removed anywhere is visible
     * everywhere.
     */
    public static ArrayList<String> CONTACTS_DONT =  new ArrayList<>();
    static {
        // The static block runs once, on first use of the class, so the list holds these five
        // eleven-digit strings before any caller can read it.
        CONTACTS_DONT.add("10000000001");
        CONTACTS_DONT.add("10000000002");
        CONTACTS_DONT.add("10000000003");
        CONTACTS_DONT.add("10000000004");
        CONTACTS_DONT.add("10000000005");
    }

    public static final String SP_DEBUG_API_VERSOIN = "debug_api_version";
    public static final String SP_CONSTANTS_SAVE_MS = "constants_save_ms";
    /**
     * Kept as a String so it can go straight into string-valued parameters; numeric use needs
     * Integer.parseInt, which gives 20.
     */
    public static final String PAGE_SIZE = "20";

    /**
     * Upper bounds of 200 and 9, enforced only where callers compare counts against them.
     */
    public static final int MAX_FRIENDS_NUM = 200;
    public static final int MAX_CONTACTS_NUM = 9;

    /**
     * Scene codes repeat across families: SCENE_SINGLE, SCENE_GROUP, SCENE_FOLLOW, SCENE_SHARE and
     * SCENE_MOMENT are all 1. A receiver can tell them apart only by the screen or key the value
     * arrived with.
     */
    public static final int SCENE_SINGLE = 1;
    public static final int SCENE_GROUP = 1;
    public static final int SCENE_PICKERS = 2;
    public static final int SCENE_MULTI = 2;
    public static final int SCENE_FOLLOW = 1;
    public static final int SCENE_DOWN = 2;
    public static final int SCENE_CONNECTION = 3;
    public static final int SCENE_SHARE = 1;
    public static final int SCENE_ACTIVITY = 4;
    public static final int SCENE_USER = 2;
    public static final int SCENE_MOMENT = 1;
    public static final int SCENE_CREATE_GROUP = 3;
    public static final int SCENE_ADD_GROUP_FRIENDS = 4;
    public static final int SCENE_SAVE = 2;
    public static final int IM_NEWS_DETAILS_SIGN_ID = 6666;
    public static final int SCENE_REDPKG_PERSONAL = 1;
    public static final int SCENE_REDPKG_GROUP = 2;
    public static final int TYPE_WECHAT_PERSONAL = 1;
    public static final int TYPE_WECHAT_GROUP = 2;
    public static final int TYPE_QQ_PERSONAL = 3;
    public static final int TYPE_QQ_GROUP = 4;

    /**
     * Follow state uses 0 and 1. This is separate from SCENE_FOLLOW and SCENE_DOWN (1 and 2), so
     * the two cannot be swapped.
     */
    public static final int TYPE_FOLLOW_CANCE = 0;
    public static final int TYPE_FOLLOW_DOWN = 1;


    public static final int SHARE_TYPE_MOMENTS = 2;
    public static final int SHARE_TYPE_MARKET = 1;
    public static final int SHARE_TYPE_CLOUD_FIND = 2;
    public static final int SHARE_TYPE_VIDEO = 3;


    public static final String KEY_SCENE_TYPE = "scene_type";
    public static final String KEY_MATERIAL_TYPE = "material_type";
    public static final String KEY_MATERIAL_CARD_NAME = "greeting_card_name";
    public static final int REQUEST_CODE_MATERIAL = 2000;
    public static final int RESULT_CODE_MATERIAL = 1003;

    public static final int REQUEST_CODE_RED_PKG_1 = 1000;
    public static final int REQUEST_CODE_RED_PKG_2 = 1001;
    public static final int REQUEST_CODE_RED_PKG_BACK = 10000;
    public static final String KEY_RED_PKG_MSG = "msg";
    public static final String KEY_RED_PKG_ID = "redPackId";

    /**
     * Three receive states with values 1, 2 and 3, declared out of numeric order; the order of
     * declaration has no effect on the values.
     */
    public static final int REDPKG_RECEIVE_OVER = 3;
    public static final int REDPKG_RECEIVE_DAI = 1;
    public static final int REDPKG_RECEIVE_YI = 2;

    /**
     * 60*1000 evaluates to 60000. With SMS_INTERVAL at 1*1000 = 1000, stepping from 60000 down by
     * 1000 gives 60 steps.
     */
    public static final long SMS_IN_FUTURE = 60*1000;
    public static final long SMS_INTERVAL = 1*1000;

    public static final String KEY_SCAN_CODE = "scan_code";

    /**
     * Pay type codes run from 1 to 3, so 0 or any other value matches no payment path that
     * compares against them.
     */
    public static final int PAY_TYPE_BALAN = 1;
    public static final int PAY_TYPE_WX = 2;
    public static final int PAY_TYPE_ALIPAY = 3;

    public static final String KEY_LIST_OR_SINGLE = "group_or_single";

    public static final String PRICE_END_WAN = "万";
    public static final String PRICE_END_QI = "起";
    public static final String YUAN = "元";
    public static final String TYPE = "type";
}
