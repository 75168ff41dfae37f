/*
 * Keeps the current UserInfo in a static field for the life of the process, without saving it. The
 * server base URL is stored in shared preferences under "link", with Api.BASE_URL as the fallback.
 */
package com.brilelin.mallchild.utils;

import com.brilelin.frame.util.MemberUtils;
import com.brilelin.frame.util.SPUtil;
import com.brilelin.mallchild.base.Api;
import com.brilelin.mallchild.entity.UserInfo;

public class UserUtil extends MemberUtils {

    private static UserInfo userInfo;

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo userInfo) {
        UserUtil.userInfo = userInfo;
    }


    public static void saveBaseUrl(String link) {
        SPUtil.put("link", link);
    }

    public static String getBaseUrl() {
        // HttpClient builds most request URLs from this value.
        return SPUtil.getString("link", Api.BASE_URL);
    }

}
