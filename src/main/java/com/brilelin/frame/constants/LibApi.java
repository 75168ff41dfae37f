/*
 * Server address, API version, result codes and endpoint paths, resolved once when the class
 * loads. In debug builds, values saved under the debug API key and the debug API version key
 * override the release address and version. Release builds always use the built-in address.
 * LibAppConfig.IS_DEBUG and any saved overrides must be in place before this class is first
 * touched, because APP_UPDATE is fixed from BASE_URL at that moment. Later changes need a process
 * restart.
 */
package com.brilelin.frame.constants;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import static com.brilelin.frame.constants.LibConstants.SP_DEBUG_API;
import static com.brilelin.frame.constants.LibConstants.SP_DEBUG_API_VERSOIN;

/**
 * 服务端各模块相关路由
 */
public class LibApi {
    public static String API_VERSION = "1.0.0";

    public static String BASE_URL_RELEASE = LibAppConfig.IS_DEBUG ? " http://debug-api.example/" : "http://api.example/";
    public static String BASE_URL = "";
    public static final int index = 0;

    /**
     * Success and login-required codes for this server; its token codes below differ from
     * CloudLibApi's.
     */
    public static final int API_SUCCESS = 10000;
    public static final int API_LOGIN_PLS = 11001;

    /**
     * 返回状态码
     */
    public static final int API_TOKEN_LOSE = 1998;//token丢失
    public static final int API_TOKEN_OUT = 1999;//token失效
    public static final int API_DATA_NULL = 1000;//空数据

    public static final String URI_SOLD_LOGIN = "tookeen://sold_login";//跳转SOLD登录页
    public static final String URI_SOLD_REG = "tookeen://sold_reg";//跳转SOLD注册页面
    public static final String URI_SOLD_MAIN = "tookeen://sold_main";//跳转SOLD首页

    public static final String APP_UPDATE;//版本更新


    static {
        if (LibAppConfig.IS_DEBUG) {
            //非线上版
            String debugApi = SPUtils.getInstance().getString(SP_DEBUG_API);
            if (StringUtils.isEmpty(debugApi)) {
                BASE_URL = BASE_URL_RELEASE;
            } else {
                BASE_URL = debugApi;
            }

            String versionApi = SPUtils.getInstance().getString(SP_DEBUG_API_VERSOIN);
            if (StringUtils.isEmpty(versionApi)) {
                API_VERSION = API_VERSION;
            } else {
                API_VERSION = versionApi;
            }
        } else {
            //线上版
            BASE_URL = BASE_URL_RELEASE;
            API_VERSION = API_VERSION;
        }
        // The path is appended with no separator added, so BASE_URL and any saved debug address
        // must end with a slash.
        APP_UPDATE = BASE_URL + "api/api/appUpdate";
    }
}
