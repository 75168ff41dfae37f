/*
 * Holds server endpoint paths as static strings, most of them relative to BASE_URL, which is
 * picked from the shared debug flag. Callers are expected to join the relative paths with a base
 * URL. CITY_AREAS is the exception: it is already absolute because it is joined with BASE_URL when
 * the class is loaded.
 */
package com.brilelin.mallchild.base;

import com.brilelin.frame.constants.LibApi;
import com.brilelin.frame.constants.LibAppConfig;

public class Api extends LibApi {
    /**
     * Base URL：调试为测试环境，否则为正式环境
     **/
    public final static String API_BASE_URL = "";
    /**
     * Evaluated once at class initialization, so changing LibAppConfig.IS_DEBUG afterwards does
     * not switch environments.
     */
    public static String BASE_URL = LibAppConfig.IS_DEBUG ? "http://staging.example/" : "https://store.example/";

    /**
     * 用户登录URL
     **/
    public static String USER_LOGIN = "api/Login/index";
    /**
     * 用户注册URL
     **/
    public static String USER_REGISTER = "userRegister";
    /**
     * 获取短信验证码
     **/
    public static String SMS_CODE = "api/Connect/get_sms_captcha";
    /**
     * 获取图片验证码
     **/
    public static String PIC_CODE = "api/Seccode/verifyCode";
    /**
     * 验证短信验证码
     **/
    public static String VERIFY_SMS_CODE = "getImgCode";
    /**
     * 首页子集接口
     **/
    public static String HOME_GOODS_LIST = "api/IndexChild/getProductList";
    public static String CHILD_BARGAIN_LIST = "api/bargain/bargainList";
    public static String CHILD_PIN_LIST =  "api/pintuan/pinList";
    public static String FAVORITES_ADD = "api/memberfavorites/favorites_add";//关注商品或者店铺

    //所有商品
    public static String ALL_HOME_GOODS_LIST = "api/Index/getProductList";
    /**
     * SEARCH_HOT and SEARCH_KEY_LIST below resolve to the same path.
     */
    public static String GOODS_DETAILS = "api/Goods/goods_detail";
    /*** 首页头部接口 */
    public static String HOME_HEAD = "api/IndexChild/getIndexChildAdList";
    /**
     * 首页搜索热词接口
     */
    public static String SEARCH_HOT = "api/Index/search_key_list";
    /*****用户接口*/
    public static String MEMBER_INDEX = "api/Member/index";
    /**
     * 获取搜索热词选择列表
     **/
    public static String SEARCH_KEY_LIST = "api/Index/search_key_list";
    /**
     * 商品列表接口
     **/
    public static String GOODS_LIST = "api/Goods/goods_list";
    /**
     * Base64 文件上传
     **/
    public static String UPLOAD_FILE_BASE64T = "api/Index/UploadFileBase64";
    /**
     * 提交身份证明接口
     **/
    public static String EDIT_INFORMATION = "api/Member/edit_information";
    public static String STORE_GOODS = "api/Store/store_goods";
    /**
     * Same path as STORE_GOODS, but final, so it cannot be reassigned at runtime.
     */
    public static final String API_CHIND_STORE_GOODS = "api/Store/store_goods";
    /**
     * Same path as HOME_HEAD, held as a final constant.
     */
    public static final String API_CHIND_INDEX = "api/IndexChild/getIndexChildAdList";
    /**
     * Concatenated during static initialization using BASE_URL's value at that moment; a later
     * reassignment of BASE_URL does not update this string.
     */
    public static String CITY_AREAS = BASE_URL + "api/api/cityAreas";

    //运营官配置接口
    public static String OPERATE_CORELIST = "api/Index/operateCoreList";

}
