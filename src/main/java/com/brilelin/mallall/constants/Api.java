/*
 * Server endpoint URLs, each built by appending a path to BASE_URL, whose host depends on
 * LibAppConfig.IS_DEBUG.
 */
package com.brilelin.mallall.constants;

import com.brilelin.frame.constants.LibApi;
import com.brilelin.frame.constants.LibAppConfig;

/**
 * Describe: api urls
 */
public class Api extends LibApi {

    /**
     * Debug builds use the first host and other builds the second. Every other URL is joined once
     * at class initialization, so reassigning BASE_URL later leaves the derived fields on the old
     * host.
     */
    public static String BASE_URL = LibAppConfig.IS_DEBUG ? "http://retail.example/" : "https://mall.example/";

    /** app update */
    public static String APP_UPDATE = BASE_URL + "";
    public static String PUSH_REGIST = BASE_URL + "";

    /** user */
    public static String USER_LOGIN = BASE_URL + "api/Login/index";

    public static String SMS_CODE = BASE_URL + "api/Connect/get_sms_captcha";
    public static String PIC_CODE = BASE_URL + "api/Seccode/verifyCode";//图形验证码
    public static String VERIFY_SMS_CODE = BASE_URL + "getImgCode";//验证短信验证码
    public static String USER_REGISTER = BASE_URL + "userRegister";//用户注册

    public static String CITY_AREAS = BASE_URL + "api/Area/area_app";

    /** home */
    public static String HOME_HEAD = BASE_URL + "api/Index/getIndexAdList";
    public static String HOME_GOODS_LIST = BASE_URL + "api/Index/getProductList";

    /** good detail */
    public static String GOODS_DETAILS = BASE_URL + "api/Goods/goods_detail";
    public static String FAVORITES_ADD = BASE_URL + "api/memberfavorites/favorites_add";


    /** Search */
    public static String SEARCH_HOT = BASE_URL + "api/Index/search_key_list";


    /**
     * This uses the same path as HOME_GOODS_LIST, so both fields hold the same URL.
     */
    public static String ALL_GOODS_LIST = BASE_URL + "api/Index/getProductList";
    public static String GOODS_LIST = BASE_URL + "api/Index/goods_list";
    public static String GOODS_SORTS = BASE_URL + "api/Index/getGoodsClass";



    /** ucenter */
    public static String MINE_CENTER = BASE_URL + "api/Member/index";


    /** reward */
    public static String CONSUMPTION_PLATFORM = BASE_URL + "api/Member/myConsumePlatform";

}
