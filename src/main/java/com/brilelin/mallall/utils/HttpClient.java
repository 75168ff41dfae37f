package com.brilelin.mallall.utils;

import android.content.Context;

import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.mallall.constants.Api;

import java.util.HashMap;

/**
 * Describe: 全国优品 requests; every call posts to the full Api URL through HttpUtil
 */
public class HttpClient {

    /**
     * 全国地区数据
     */
    public static void getArea(Context context, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>(16);
        HttpUtil.sendHttpPost(context, Api.CITY_AREAS, map, callback);
    }

    /**
     * 获取图形验证码
     */
    public static void getPicCode(Context context, int type, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("type", String.valueOf(type));
        HttpUtil.sendHttpPost(context, Api.PIC_CODE, map, callback);
    }

    /**
     * 获取短信验证码
     *
     * @param sessionId 图片验证码sessionId
     * @param picCode   图片验证码
     */
    public static void getSmsCode(Context context, String phone, int type, String sessionId, String picCode, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("type", String.valueOf(type));
        map.put("phone", phone);
        map.put("sessionId", sessionId);
        map.put("code", picCode);
        HttpUtil.sendHttpPost(context, Api.SMS_CODE, map, callback);
    }

    /**
     * 注册: 手机、密码、密码确认、验证码、nickname、微信、支付宝、省、市、区、推荐人手机
     */
    public static void register(Context context, String phone, String pwd, String pwdConf, String verifyCode,
                                String nickName, String wxPay, String aliPay, String province, String city, String district,
                                String invitePhone, HttpCallback callback) {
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
     * 首页 轮播图、导航、砍价、拼团
     */
    public static void getHomeHead(Context context, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        HttpUtil.sendHttpPostCache(context, Api.HOME_HEAD, map, callback);
    }

    /**
     * 首页 商品列表
     */
    public static void getHomeGoodsList(Context context, int page, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        map.put("page", String.valueOf(page));
        HttpUtil.sendHttpPostCache(context, Api.HOME_GOODS_LIST, map, callback);
    }

    /**
     * 获取搜索热词
     */
    public static void getHotSearch(Context context, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        HttpUtil.sendHttpPostCache(context, Api.SEARCH_HOT, map, callback);
    }

    /**
     * 获取商品分类
     */
    public static void getGoodsSorts(Context context, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>(16);
        HttpUtil.sendHttpPostCache(context, Api.GOODS_SORTS, map, callback);
    }

    /**
     * 分类商品列表
     *
     * @param sortId   分类id
     * @param keyword  关键字
     * @param price    价格排序
     * @param news     新品排序
     * @param page     页数
     * @param pageSize 每页条数
     */
    public static void getGoodsList(Context context, int sortId, String keyword, int price, int news, int page, String pageSize, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        map.put("gc_id", String.valueOf(sortId));
        map.put("keyword", keyword);
        map.put("price", String.valueOf(price));
        map.put("news", String.valueOf(news));
        map.put("page", String.valueOf(page));
        map.put("pagesize", pageSize);
        HttpUtil.sendHttpPost(context, Api.GOODS_LIST, map, callback);
    }

    /**
     * e收藏 收藏商品到e店
     */
    public static void addEShop(Context context, String goodsId, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        map.put("goods_id", goodsId);
        HttpUtil.sendHttpPost(context, Api.FAVORITES_ADD, map, callback);
    }

    /**
     * 个人中心数据
     */
    public static void getMemberInfo(Context context, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        HttpUtil.sendHttpPost(context, Api.MINE_CENTER, map, callback);
    }

    /**
     * 我的消费平台
     */
    public static void getConsumptionPlatform(Context context, HttpCallback callback) {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        HttpUtil.sendHttpPost(context, Api.CONSUMPTION_PLATFORM, map, callback);
    }
}
