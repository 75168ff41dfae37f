/*
 * Collects app-wide constants on top of the library set. It holds goods-type codes, paging size,
 * price text pieces, intent and preference keys, scene and search codes, service and order module
 * ids, and order status strings. Several names share one value, so lookups by value cannot tell
 * them apart.
 */
package com.brilelin.mallchild.base;

import com.brilelin.frame.constants.LibConstants;

/**
 * Goods type codes run from 0 to 7 as ints, while PAGE_SIZE is kept as the string "20" rather than
 * as a number.
 */
public class Constants extends LibConstants {
    /**
     * 商品类型：普通
     */
    public static final int GOODS_TYPE_PT = 0;
    /**
     * 商品类型：综合类型
     */
    public static final int GOODS_TYPE_ZH = 1;
    /**
     * 商品类型：预售类型
     */
    public static final int GOODS_TYPE_YW = 2;
    /**
     * 商品类型为分销
     */
    public final static int GOODS_TYPE_FX = 3;
    /**
     * 商品类型为活动
     */
    public final static int GOODS_TYPE_HD = 4;
    /**
     * 商品类型为批发
     */
    public final static int GOODS_TYPE_PF = 5;
    /**
     * 商品类型为购物车
     */
    public final static int GOODS_TYPE_GWSC = 6;
    /**
     * 商品类型为签到
     */
    public final static int GOODS_TYPE_QD = 7;
    /**
     * 分页大小
     */
    public final static String PAGE_SIZE = "20";
    /****** 购物车使用 ******/
    public final static String RMB_SYMBOL = "¥";
    /**
     * Text pieces used when building price strings, such as the currency unit, the ten-thousand
     * suffix and the "from" suffix.
     */
    public final static String YUAN = "元";
    /**
     * A single space character, used as a separator inside price text.
     */
    public static final String PRICE_SPACE_KEY = " ";
    public final static String PRICE_DECIMAL_POINT = ".";
    public final static String PRICE_END_WAN = "万";
    public static final String PRICE_END_QI = "起";
    public final static float RATIO_HOME_BANNER_COVER = 0.48f;
    /**
     * 礼品券标志
     */
    public final static String YI_WU_QUAN = "礼品券:";
    /**
     * The same text as YI_WU_QUAN without the trailing colon.
     */
    public final static String YI_WU_QUAN_LOGO = "礼品券";
    /**
     * Guide codes run from 1 to 6 in order.
     */
    public final static int GUIDE_MAIN = 1;
    public final static int GUIDE_TOKEEN = 2;
    public final static int GUIDE_PERSONAL = 3;
    public final static int GUIDE_SOCIAL = 4;
    public final static int GUIDE_LIVE = 5;
    public final static int GUIDE_COLLEGE = 6;
    /**
     * 浏览器分享参数
     */
    public final static String KEY_BROWSER_SHARE = "browser_share";
    /**
     * Extra keys for the browser screen; url, title and path are short generic names, unlike the
     * prefixed share keys.
     */
    public final static String KEY_BROWSER_SHARE_IMG = "browser_share_img";
    public final static String KEY_BROWSER_SHARE_TYPE = "browser_share_type";
    public final static String KEY_BROWSER_URL = "url";
    public final static String KEY_BROWSER_TITLE = "title";
    public final static String KEY_BROWSER_PATH = "path";
    /**
     * 登陆用户实体
     */
    public final static String KEY_USER_ENTITY = "user_entity";
    /**
     * 商家ID
     */
    public final static String KEY_BUSINESS_ID = "business_id";
    /**
     * 商品分类ID
     */
    public final static String KEY_CATEGORY_ID = "category_id";
    /**
     * 动态场景类型：朋友圈
     */
    public final static int SCENE_MOMENT = 1;
    /**
     * 动态场景类型：挑户
     */
    public final static int SCENE_PICKERS = 2;
    /**
     * 动态场景类型：人脉
     */
    public final static int SCENE_CONNECTION = 3;
    /**
     * 动态场景类型：活动
     */
    public final static int SCENE_ACTIVITY = 4;
    /**
     * 动态场景KEY
     */
    public final static String KEY_SCENE = "key_scene";
    /**
     * 动态场景类型KEY
     */
    public final static String KEY_SCENE_TYPE = "scene_type";
    /**
     * Banner定时滚动时间
     */
    public final static int BANNER_START_TURN = 4000;
    /**
     * 首页类型
     */
    public final static String KEY_TYPE_SORT = "type_sort";//单个的分类，比如综合、普通、金额、折扣。
    /**
     * Key names for sort, shop, search word and order type.
     */
    public final static String KEY_SORT_ID = "sort_id";
    public final static String KEY_SHOP_ID = "shop_id";
    public final static String KEY_SEARCH_WORD = "search_word";
    public final static String KEY_ORDER_TYPE = "order_type";
    /**
     * 搜索场景
     */
    public final static int SEARCH_SCENE_GOODS = 1;
    /**
     * Search scene codes 1 to 6 are consecutive, while the local-life scenes jump to 100 and 101.
     */
    public final static int SEARCH_SCENE_SHOP = 2;
    public final static int SEARCH_SCENE_LIVE = 3;
    public final static int SEARCH_SCENE_SHOP_IN_GOODS = 4;
    public final static int SEARCH_SCENE_ORDER = 5;
    public final static int SEARCH_SCENE_IMG_CODE = 6;
    public final static int SEARCH_SCENE_LOCAL_LIFE_CITY = 100;
    public final static int SEARCH_SCENE_LOCAL_LIFE = 101;
    /**
     * 本地生活导航KEY
     */
    public final static String LOCAL_LIFE_KEY_TYPE = "type";
    /**
     * Keys for local-life navigation: type, sort, location and city id.
     */
    public final static String LOCAL_LIFE_KEY_SORT = "sort";
    public final static String LOCAL_LIFE_KEY_LOCATION = "location";
    public final static String LOCAL_LIFE_KEY_CITY_ID = "city_id";
    /**
     * 本地生活类型活动
     */
    public final static int LOCAL_LIFE_TYPE_ORDER = 4;
    /******本地生活 location*******/
    public static final String KEY_LOCATION_LAT = "latitude";
    /**
     * KEY_LOCATION_LAT and SP_LOCATION_LAT hold the same string "latitude", and the two longitude
     * keys likewise both hold "longitude".
     */
    public static final String KEY_LOCATION_LONG = "longitude";
    public static final String SP_LOCATION_LAT = "latitude";
    public static final String SP_LOCATION_LONG = "longitude";
    public static final String SP_LOCATION_CITY_ID = "sp_city_id";
    /**
     * SP_CITY_INFO is a file name with a .txt extension, unlike the plain preference keys around
     * it.
     */
    public static final String SP_CITY_INFO = "city_info.txt";
    public static final String SP_CITY_VERSION_LOC = "city_version_loc";
    public static final String SP_CITY_VERSION_NET = "city_version_net";
    public static final String SP_DISCLAIMER = "is_disclaimer";
    /******App使用*******/
    public static final String SP_APP_MASK_CODE = "app_mask_code_%1$d";
    /*****我的服务*****/
    public static final int KEY_MINE_SERVE_ORDER_MODULE_ID = 1002;
    /**
     * Service module ids run from 1002 to 1006.
     */
    public static final int KEY_MINE_SERVE_SERVER_MODULE_ID = 1003;
    public static final int KEY_MINE_SERVE_TEAN = 1004;
    public static final int KEY_MINE_SERVE_INCOME = 1005;
    /**
     * Equal to KEY_MINE_SERVE_INCOME (1005), so the two cannot both appear as case labels in one
     * switch without a compile error.
     */
    public static final int KEY_MINE_SERVE_ORDER_MODULE_ID_1005 = 1005;
    public static final int KEY_MINE_SERVE_BARGAIN = 1006;

    /**
     * These ids read as the digits of the order module id 1002 followed by a digit from 1 to 6,
     * giving 10021 to 10026.
     */
    public static final int KEY_ORDER_DAI_PAY_SIGN_ID = 10021;
    public static final int KEY_ORDER_DAI_GET_SIGN_ID = 10022;
    public static final int KEY_ORDER_FINISH_SIGN_ID = 10023;
    public static final int KEY_ORDER_RETURN_SIGN_ID = 10024;
    public static final int KEY_ORDER_SEND_SIGN_ID = 10025;
    public static final int KEY_ORDER_PRESELL_SIGN_ID = 10026;


    /**
     * orderType 1待付款 2待发货 3待收货 4待评价 5退款订单
     */
    public static final String ORDER_STATUS_1 = "1";
    /**
     * Order status values are strings, so they must be compared with equals rather than ==.
     */
    public static final String ORDER_STATUS_2 = "2";
    public static final String ORDER_STATUS_3 = "3";
    public static final String ORDER_STATUS_4 = "4";
    public static final String ORDER_STATUS_5 = "5";
    public static final String ORDER_STATUS_6 = "6";
    public static final String ORDER_STATUS_7 = "7";
    /**
     * 未发货状态值
     **/
    public final static String ORDER_NO_SEND = "8";
    /**
     * 用户取消未付款状态字段
     */
    public final static String ORDER_CANCEL_NOPAY = "9";
    /**
     * 退款取消订单状态字段
     */
    public final static String ORDER_CANCEL_RETURN_MONEY = "10";
    /**
     * 订单退款成功状态字段
     */
    public final static String ORDER_RETURN_MONEY_FINISH = "11";
    //不退款
    public final static String ORDER_DONT_RETURN_MONEY = "12";
    /**
     * ORDER_STATUS_10, ORDER_STATUS_9 and ORDER_STATUS_8 hold the same strings as
     * ORDER_CANCEL_RETURN_MONEY, ORDER_CANCEL_NOPAY and ORDER_NO_SEND.
     */
    public static final String ORDER_STATUS_10 = "10";
    public static final String ORDER_STATUS_9 = "9";
    public static final String ORDER_STATUS_8 = "8";
    /**********修改金额使用***********/
    public static final String KEY_CHANGE_MONEY = "change_money";

    /**
     * Keys for the home header tab index and its sub-tab indexes.
     */
    public static final String KEY_TAB_INDEX = "tab_index";//Home 头tab
    public static final String KEY_TAB_SUB_INDEX = "tab_sub_index";  //综合
    public static final String KEY_TAB_SUB_INDEX_1 = "tab_sub_index_1";  //继续申请 Enterapply

    public static final String KEY_GUIDE_ID = "guide_id";
}
