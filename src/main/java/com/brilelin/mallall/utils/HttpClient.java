/*
 * Builds the form parameters for each mall request and posts them to a fixed Api address through
 * HttpUtil, passing the caller's HttpCallback along. Every method makes a fresh map and fills it
 * with string values; ints are turned into text with String.valueOf. Calls tied to the signed-in
 * member add the loginToken read from MemberUtils. The home head, home goods, hot-search and
 * category calls use sendHttpPostCache, and all others use sendHttpPost. Map keys are sent exactly
 * as written, spellings such as gc_id, pagesize and paytypeZfb included, so renaming one changes
 * what the request carries.
 */
package com.brilelin.mallall.utils;

import android.content.Context;

import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.mallall.constants.Api;

import java.util.HashMap;

/**
 * Describe: national mall requests; every call posts to the full Api URL through HttpUtil
 */
public class HttpClient {

    /**
     * Nationwide area data
     */
    public static void getArea(Context context, HttpCallback callback) {
        // The empty map is still posted, so this request carries no parameters; 16 is only the
        // initial capacity, not a limit.
        HashMap<String, String> map = new HashMap<>(16);
        HttpUtil.sendHttpPost(context, Api.CITY_AREAS, map, callback);
    }

    /**
     * Gets the image captcha
     */
    public static void getPicCode(Context context, int type, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>(16);
        // The int is sent as decimal text; for example, type 2 goes out as type=2.
        map.put("type", String.valueOf(type));
        HttpUtil.sendHttpPost(context, Api.PIC_CODE, map, callback);
    }

    /**
     * Gets the SMS code
     *
     * @param sessionId sessionId of the image captcha
     * @param picCode   the image captcha
     */
    public static void getSmsCode(Context context, String phone, int type, String sessionId, String picCode, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>(16);
        // The picture code goes out under the key code, the same key register uses for the SMS
        // code. Each call therefore sends only one of the two codes.
        map.put("type", String.valueOf(type));
        map.put("phone", phone);
        map.put("sessionId", sessionId);
        map.put("code", picCode);
        HttpUtil.sendHttpPost(context, Api.SMS_CODE, map, callback);
    }

    /**
     * Register: phone, password, password again, code, nickname, WeChat, Alipay, province, city,
     * district, referrer's phone
     */
    public static void register(Context context, String phone, String pwd, String pwdConf, String verifyCode,
                                String nickName, String wxPay, String aliPay, String province, String city, String district,
                                String invitePhone, HttpCallback callback) {
        // Eleven fields, one per argument, and no loginToken. HashMap accepts null values, so an
        // argument passed as null is put as a null entry, and what goes out for it is left to
        // HttpUtil.
        HashMap<String, String> map = new HashMap<>(16);
        map.put("phone", phone);
        map.put("password", pwd);
        map.put("passwordConfirm", pwdConf);
        map.put("code", verifyCode);
        map.put("nickname", nickName);
        map.put("paytypeWx", wxPay);
        map.put("paytypeZfb", aliPay);
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        map.put("invitePhone", invitePhone);
        HttpUtil.sendHttpPost(context, Api.USER_REGISTER, map, callback);
    }

    /**
     * Home banners, navigation, bargains, group buys
     */
    public static void getHomeHead(Context context, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>(16);
        // The token is read at call time, not stored, so a request made after login or logout
        // carries whatever MemberUtils returns at that moment.
        map.put("loginToken", MemberUtils.getToken());
        // Uses the cached post variant, like the other home and search lookups below.
        HttpUtil.sendHttpPostCache(context, Api.HOME_HEAD, map, callback);
    }

    /**
     * Home goods list
     */
    public static void getHomeGoodsList(Context context, int page, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        // The page number goes out as text; for example, page 3 is sent as page=3.
        map.put("page", String.valueOf(page));
        HttpUtil.sendHttpPostCache(context, Api.HOME_GOODS_LIST, map, callback);
    }

    /**
     * Gets the hot search words
     */
    public static void getHotSearch(Context context, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        HttpUtil.sendHttpPostCache(context, Api.SEARCH_HOT, map, callback);
    }

    /**
     * Gets the goods categories
     */
    public static void getGoodsSorts(Context context, HttpCallback callback) {
        // Categories are requested without a token, so the same map is sent whoever is logged in.
        HashMap<String, String> map = new HashMap<>(16);
        HttpUtil.sendHttpPostCache(context, Api.GOODS_SORTS, map, callback);
    }

    /**
     * Goods list of a category
     *
     * @param sortId   category id
     * @param keyword  keyword
     * @param price    price order
     * @param news     new-arrivals order
     * @param page     page number
     * @param pageSize items per page
     */
    public static void getGoodsList(Context context, int sortId, String keyword, int price, int news, int page, String pageSize, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        // Example with sortId 12, price 1, news 0, page 2 and pageSize "20": the request carries
        // gc_id=12, price=1, news=0, page=2 and pagesize=20, plus keyword and loginToken. pageSize
        // is already a String and is put as given.
        map.put("gc_id", String.valueOf(sortId));
        map.put("keyword", keyword);
        map.put("price", String.valueOf(price));
        map.put("news", String.valueOf(news));
        map.put("page", String.valueOf(page));
        map.put("pagesize", pageSize);
        // Unlike the home goods list, this list is posted with the plain variant, not
        // sendHttpPostCache.
        HttpUtil.sendHttpPost(context, Api.GOODS_LIST, map, callback);
    }

    /**
     * e-collect: adds the goods to the e-shop
     */
    public static void addEShop(Context context, String goodsId, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        // goodsId is put under goods_id as given, with no check that it is non-empty.
        map.put("goods_id", goodsId);
        HttpUtil.sendHttpPost(context, Api.FAVORITES_ADD, map, callback);
    }

    /**
     * Member centre data
     */
    public static void getMemberInfo(Context context, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        // Only the token is sent, so the result depends entirely on which member the token
        // identifies.
        HttpUtil.sendHttpPost(context, Api.MINE_CENTER, map, callback);
    }

    /**
     * My consumption platforms
     */
    public static void getConsumptionPlatform(Context context, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        // Same token-only request as getMemberInfo, sent to a different address.
        HttpUtil.sendHttpPost(context, Api.CONSUMPTION_PLATFORM, map, callback);
    }
}
