/*
 * Adds the logged-in user's token as a query parameter to URLs that contain H5.BASE_URL. Other
 * URLs, and URLs that already carry the parameter, come back unchanged.
 */
package com.brilelin.tokersold.utils;

import com.blankj.utilcode.util.StringUtils;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.tokersold.constants.H5;

/**
 * desc   : 字符串处理类
 */
public class StringUtil {

    public static String encrypShareUrl(String url){
        url = StringUtils.null2Length0(url);
        //拼接参数 带上token
        if(url.contains(H5.BASE_URL) && MemberUtils.isLogin() && url.contains("shareToken=") == false){
            // The separator depends on whether a query is already present. With token T, a
            // BASE_URL page ".../share" becomes ".../share?shareToken=T", and ".../share?id=5"
            // becomes ".../share?id=5&shareToken=T".
            if(url.contains("?") == false){
                url = url+"?"+"shareToken="+MemberUtils.getToken();
            }else{
                url = url+"&"+"shareToken="+MemberUtils.getToken();
            }
        }
        return url;
    }
    /**
     * Follows the same rule as encrypShareUrl but uses loginToken and has no null-to-empty step,
     * so url must not be null.
     */
    public static String encrypLoginUrl(String url){
        //拼接参数 带上token
        if(url.contains(H5.BASE_URL)){
            if(MemberUtils.isLogin() && url.contains("loginToken=") == false){
                if(url.contains("?") == false) {
                    url = url + "?" + "loginToken=" + MemberUtils.getToken();
                }else{
                    url = url + "&" + "loginToken=" + MemberUtils.getToken();
                }
            }

        }
        return url;
    }
}
