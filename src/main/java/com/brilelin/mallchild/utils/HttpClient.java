/*
 * Static helpers that turn each app request into a map of string form fields and post it through
 * HttpUtil.sendHttpPostCache, with the result delivered to the caller's HttpCallback. The URL
 * joins the host from UserUtil.getBaseUrl, which is the saved link or Api.BASE_URL, with an Api
 * path constant. The few methods that take a baseUrl use the caller's host instead. Most requests
 * add loginToken from MemberUtils.getToken, read at call time. Methods that accept a HashMap write
 * loginToken into that same map, so the caller's map changes and any loginToken it held is
 * replaced.
 */
package com.brilelin.mallchild.utils;

import android.content.Context;

import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.mallchild.base.Api;

import java.util.HashMap;

public class HttpClient {
    /**
     * 登录--
     *
     * @param context  上下文
     * @param phone    用户手机号
     * @param password 密码
     */
    public static void login(final Context context,
                             String phone,
                             String password,
                             HttpCallback callback) {
        // Login and register send no loginToken. A capacity of 16 is the same as HashMap's
        // default.
        HashMap<String, String> loginWxMap = new HashMap<>(16);
        loginWxMap.put("phone", phone);
        loginWxMap.put("password", password);
        HttpUtil.sendHttpPostCache(context, UserUtil.getBaseUrl() + Api.USER_LOGIN, loginWxMap, callback);
    }


    /**
     * 注册--
     * 手机、密码、密码确认、验证码、nickname、是否使用微信支付方式paytypeWx、是否使用支付宝支付方式paytypeZfb
     * 省、市、区、
     */
    public static void register(Context context, String phone, String pwd, String pwdConf, String verifyCode,
                                String nickName, String wxPay, String aliPay, String province, String city, String district, String invitePhone, HttpCallback callback) {
        HashMap<String, String> registerMap = new HashMap<>(16);
        registerMap.put("phone", phone);
        registerMap.put("password", pwd);
        // The confirmation is sent as given; nothing here compares it with the password.
        registerMap.put("passwordConfirm", pwdConf);
        registerMap.put("code", verifyCode);
        registerMap.put("nickname", nickName);
        // wxPay and aliPay go through unchanged as the strings paytypeWx and paytypeZfb.
        registerMap.put("paytypeWx", wxPay);
        registerMap.put("paytypeZfb", aliPay);
        registerMap.put("invitePhone", invitePhone);
        registerMap.put("province", province);
        registerMap.put("city", city);
        registerMap.put("district", district);
        HttpUtil.sendHttpPostCache(context, UserUtil.getBaseUrl() + Api.USER_REGISTER, registerMap, callback);
    }


    /**
     * 获取图形验证码
     *
     * @param context
     * @param type
     * @param callback
     */
    public static void getPicCode(Context context, int type, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>(16);
        // The numeric type is sent as its decimal string, so 2 becomes "2".
        map.put("type", String.valueOf(type));
        HttpUtil.sendHttpPostCache(context, UserUtil.getBaseUrl() + Api.PIC_CODE, map, callback);
    }

    /**
     * 获取验证码
     *
     * @param context   上下文
     * @param phone     手机号
     * @param callback  网络回调
     * @param type      验证码类型
     * @param sessionId 图片验证码sessionId
     * @param picCode   图片验证码
     */
    public static void getSmsCode(Context context, String phone, int type, String sessionId, String picCode, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("type", String.valueOf(type));
        map.put("phone", phone);
        // sessionId and code carry the image verification code the user entered, as the parameter
        // docs above describe.
        map.put("sessionId", sessionId);
        map.put("code", picCode);
        HttpUtil.sendHttpPostCache(context, UserUtil.getBaseUrl() + Api.SMS_CODE, map, callback);
    }


    /**
     * 主页的 轮播图海报数据接口+热门分类列表
     *
     * @param context  上下文
     * @param callback 网络回调
     */
    public static void getHomeHead(Context context, HttpCallback callback) {
        HashMap<String, String> homeHeadMap = new HashMap<>(16);
        homeHeadMap.put("loginToken", MemberUtils.getToken());

        HttpUtil.sendHttpPostCache(context, UserUtil.getBaseUrl() + Api.HOME_HEAD, homeHeadMap, callback);
    }

    /**
     * 首页
     * 商品列表
     *
     * @param context
     * @param map
     * @param callback
     */
    public static void getHomeGoodsList(Context context, HashMap map, HttpCallback callback) {
        // Adds loginToken to the caller's raw map in place, overwriting one already present.
        map.put("loginToken", MemberUtils.getToken());
        HttpUtil.sendHttpPostCache(context, UserUtil.getBaseUrl() + Api.HOME_GOODS_LIST, map, callback);
    }


    /**
     * 获取商品详情
     *
     * @param context  上下文
     * @param goodsId  商品详情
     * @param callback 回调
     */
    public static void getGoodsDetails(Context context, String goodsId, HttpCallback callback) {
        HashMap<String, String> goodsDetailsMap = new HashMap<>(16);
        goodsDetailsMap.put("loginToken", MemberUtils.getToken());
        goodsDetailsMap.put("goods_id", goodsId);
        HttpUtil.sendHttpPostCache(context, UserUtil.getBaseUrl() + Api.GOODS_DETAILS, goodsDetailsMap, callback);
    }


    /**
     * 获取搜索热词
     */
    public static void getHotSearch(Context context, HttpCallback callback) {
        HashMap<String, String> hotSearchMap = new HashMap<>(16);
        hotSearchMap.put("loginToken", MemberUtils.getToken());
        HttpUtil.sendHttpPostCache(context, UserUtil.getBaseUrl() + Api.SEARCH_HOT, hotSearchMap, callback);
    }

    /**
     * 精品列表
     * 商品列表
     *
     * @param context
     * @param page     页数
     * @param callback
     */
    public static void getChildGoodsList(Context context, int page, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        // The page is sent as a decimal string, so page 1 becomes "1".
        map.put("page", String.valueOf(page));
        // Uses the same HOME_GOODS_LIST path as getHomeGoodsList but fixes scene to "list", so
        // callers cannot pass other fields here.
        map.put("scene", "list");
        HttpUtil.sendHttpPostCache(context, UserUtil.getBaseUrl() + Api.HOME_GOODS_LIST, map, callback);
    }


    /**
     * Same fields as getChildGoodsList, but the host comes from the caller rather than
     * UserUtil.getBaseUrl, and the path is ALL_HOME_GOODS_LIST.
     */
    public static void getAllGoodsList(Context context, String baseUrl, int page, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        map.put("page", String.valueOf(page));
        map.put("scene", "list");
        HttpUtil.sendHttpPostCache(context, baseUrl + Api.ALL_HOME_GOODS_LIST, map, callback);
    }


    public static void getGoodsSorts(Context context, HttpCallback mCallback) {
        HashMap<String, String> map = new HashMap<>(16);
    }

    /**
     * 上传图片接口
     *
     * @param mContext
     * @param map
     * @param httpCallBack
     */
    public static void uploadFile(Context mContext, HashMap map, HttpCallback httpCallBack) {
        // The caller supplies the upload fields; only the token is added here.
        map.put("loginToken", MemberUtils.getToken());
        HttpUtil.sendHttpPostCache(mContext, UserUtil.getBaseUrl() + Api.UPLOAD_FILE_BASE64T, map, httpCallBack);
    }


    /**
     * 保存修改个人信息到服务器
     *
     * @param mContext     上下文
     * @param map          参数
     * @param httpCallBack 结果回调
     */
    public static void saveUserInfo(Context mContext, HashMap map, HttpCallback httpCallBack) {
        map.put("loginToken", MemberUtils.getToken());
        HttpUtil.sendHttpPostCache(mContext, UserUtil.getBaseUrl() + Api.EDIT_INFORMATION, map, httpCallBack);
    }


    /**
     * 获取砍价精品列表数据
     *
     * @param mContext
     * @param map
     * @param httpCallBack
     */
    public static void getBargain(Context mContext, HashMap map, HttpCallback httpCallBack) {
        map.put("loginToken", MemberUtils.getToken());
        HttpUtil.sendHttpPostCache(mContext, UserUtil.getBaseUrl() + Api.CHILD_BARGAIN_LIST, map, httpCallBack);
    }

    /**
     * Differs from getBargain only in taking the host from the caller.
     */
    public static void getMallBargain(Context mContext, String baseUrl, HashMap map, HttpCallback httpCallBack) {
        map.put("loginToken", MemberUtils.getToken());
        HttpUtil.sendHttpPostCache(mContext, baseUrl + Api.CHILD_BARGAIN_LIST, map, httpCallBack);
    }

    /***
     * 获取爆款拼团列表数据
     * @param mContext
     * @param map
     * @param httpCallBack
     */
    public static void getGroup(Context mContext, HashMap map, HttpCallback httpCallBack) {
        map.put("loginToken", MemberUtils.getToken());
        HttpUtil.sendHttpPostCache(mContext, UserUtil.getBaseUrl() + Api.CHILD_PIN_LIST, map, httpCallBack);
    }

    /**
     * Differs from getGroup only in taking the host from the caller.
     */
    public static void getMallGroup(Context mContext, String baseUrl, HashMap map, HttpCallback httpCallBack) {
        map.put("loginToken", MemberUtils.getToken());
        HttpUtil.sendHttpPostCache(mContext, baseUrl + Api.CHILD_PIN_LIST, map, httpCallBack);
    }


    /**
     * 获取个人中心数据
     *
     * @param mContext
     * @param httpCallBack
     */
    public static void getMineInfo(Context mContext, HttpCallback httpCallBack) {
        // Only the token is sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("loginToken", MemberUtils.getToken());
        HttpUtil.sendHttpPostCache(mContext, UserUtil.getBaseUrl() + Api.MEMBER_INDEX, map, httpCallBack);
    }


    /**
     * e收藏 点击未点亮的星星收藏商品到e收藏
     *
     * @param context
     * @param goodsId
     * @param callback
     */
    public static void addEShop(Context context, String goodsId, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        // goods_id uses the same key as getGoodsDetails.
        map.put("goods_id", goodsId);
        HttpUtil.sendHttpPostCache(context, UserUtil.getBaseUrl() + Api.FAVORITES_ADD, map, callback);
    }

    public static void getOperationList(Context context, String baseUrl, int page, String storeName, String province, String city, String district, HttpCallback httpCallback) {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        map.put("page", String.valueOf(page));
        // Store name and region values go into the map unchanged, including null.
        map.put("store_name", storeName);
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        HttpUtil.sendHttpPostCache(context, baseUrl + Api.OPERATE_CORELIST, map, httpCallback);
    }
}
