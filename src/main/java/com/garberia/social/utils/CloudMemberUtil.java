/*
 * Keeps the logged-in user's state in preferences through CloudSPUtil. It stores a login flag
 * under "app_is_login", the user bean as JSON under "cloud_user_info" and an IM flag under
 * "im_is_login", with LibConstants.IS_LOGIN mirrored from the stored flag. Logging out does not
 * delete the bean: cleanUserInfo overwrites it with a blank bean whose token is "0". The token,
 * phone and other getters re-read and parse that JSON on every call.
 */
package com.garberia.social.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.garberia.social.common.helps.NotProguard;
import com.brilelin.frame.constants.LibConstants;
import com.brilelin.frame.constants.LibUserInfoBean;
import com.brilelin.frame.util.CloudSPUtil;

public class CloudMemberUtil {

    /**
     * 持久保存
     */
    public static void saveUserInfo(LibUserInfoBean libUserInfoBean) {
        CloudSPUtil.put("app_is_login", true);
        // IS_LOGIN is read back from preferences so the in-memory flag always matches what was
        // stored.
        LibConstants.IS_LOGIN = CloudSPUtil.getBoolean("app_is_login", false);
        CloudSPUtil.put("cloud_user_info", GsonUtils.toJson(libUserInfoBean));
    }

    @NotProguard
    public static void saveUser(String channel, String userId) {
        if (StringUtil.isEmpty(channel) || StringUtil.isEmpty(userId)) {
            // Both values are required; an empty one throws before anything is written.
            throw new NullPointerException("channel or userId is empty");
        }

        CloudSPUtil.put("channel_", channel);
        CloudSPUtil.put("channel_user_id", userId);

        DebugToastUtil.show("go to login");
    }

    /**
     * 获取用户信息
     */
    public static LibUserInfoBean getUserInfo() {
        LibUserInfoBean mItem = GsonUtils.fromJson(CloudSPUtil.getString
                ("cloud_user_info", ""), LibUserInfoBean.class);
        // The parse yields null when nothing is stored yet or the JSON is unusable. After
        // cleanUserInfo the second parse returns the blank bean, so callers get a non-null result.
        if (mItem == null) {
            //没有个人信息默认为没有登录,清空所有的个人信息
            cleanUserInfo();
            mItem = GsonUtils.fromJson(CloudSPUtil.getString("cloud_user_info", ""),
                    LibUserInfoBean.class);
        }else {
            // Any bean that parses, including the blank one written by cleanUserInfo, sets
            // IS_LOGIN to true here.
            LibConstants.IS_LOGIN = true;
        }
        return mItem;
    }

    /**
     * 清空用户所有信息
     */
    public static void cleanUserInfo() {
        CloudSPUtil.put("app_is_login", false);
        LibConstants.IS_LOGIN = CloudSPUtil.getBoolean("app_is_login", false);
        LibUserInfoBean libUserInfoBean = new LibUserInfoBean();
        // The token "0" has length 1, so after logout isLogin's length check fails.
        libUserInfoBean.setLoginToken("0");
        libUserInfoBean.setVipGrade("");
        libUserInfoBean.setUserHeadImg("");
        libUserInfoBean.setUser_type("");
        libUserInfoBean.setRegisterCredit("");
        libUserInfoBean.setPhone("");
        libUserInfoBean.setNickName("");
        libUserInfoBean.setQRCode("");
        libUserInfoBean.setEmail("");
        libUserInfoBean.setConsumeCredit("");
        libUserInfoBean.setInviterPhone("");
        libUserInfoBean.setBarterCredit("");
        libUserInfoBean.setAddress("");
        libUserInfoBean.setAdCredit("");
        libUserInfoBean.setMaintainCredit("");
        libUserInfoBean.setUser_type("");
        libUserInfoBean.setSexTpye(0);
        CloudSPUtil.put("cloud_user_info", GsonUtils.toJson(libUserInfoBean));
        CloudSPUtil.put("im_is_login", false);
    }

    public static String getToken() {
        return getUserInfo().getLoginToken();
    }

    public static String getUserID() {
        // Read from a separate int key; with nothing stored this returns "0".
        return CloudSPUtil.getInt("user_id", 0) + "";
    }

    /**
     * 判断用户是否登录，包含IM登录状态
     */
    public static boolean isLogin() {
        // All three must hold: the IM flag, the app flag and a token longer than 5 characters.
        if (!CloudSPUtil.getBoolean("im_is_login", false)) {
            return false;
        }

        if (!CloudSPUtil.getBoolean("app_is_login", false)) {
            return false;
        }

        return getToken().length() > 5;
    }

    /**
     * 获取用户手机号码
     */
    public static String getUserPhone() {
        // After cleanUserInfo the token is "0", not empty, so this returns the blank phone ""; "0"
        // comes back only for an empty token.
        return TextUtils.isEmpty(CloudMemberUtil.getUserInfo().getLoginToken()) ? "0" : CloudMemberUtil.getUserInfo().getPhone();
    }

    /**
     * 获取用户绑定的支付宝账号
     */
    public static String getBindAlipay() {
        return TextUtils.isEmpty(CloudMemberUtil.getUserInfo().getLoginToken()) ? "" : CloudMemberUtil.getUserInfo().getAlipayNo();
    }
}
