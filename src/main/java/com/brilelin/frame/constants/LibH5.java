/*
 * Base address for H5 pages. The three fixed variants all copy LibApi.BASE_URL at load. In debug
 * builds, a non-empty address saved under the debug H5 key replaces it; otherwise BASE_URL equals
 * the API address.
 */
package com.brilelin.frame.constants;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import static com.brilelin.frame.constants.LibConstants.SP_DEBUG_H5;

/**
 * @description h5地址
 */
public class LibH5 {
    public static String BASE_URL = "";


    public static final String BASE_URL_DEV = LibApi.BASE_URL;
    public static final String BASE_URL_API = LibApi.BASE_URL;
    public static final String BASE_URL_RELEASE = LibApi.BASE_URL ;


    static {
        if (LibAppConfig.IS_DEBUG) {
            //非线上版
            String h5DebugApi = SPUtils.getInstance().getString(SP_DEBUG_H5);
            if (StringUtils.isEmpty(h5DebugApi)) {
                BASE_URL = BASE_URL_RELEASE;
            } else {
                BASE_URL = h5DebugApi;
            }
        } else {
            //线上版
            BASE_URL = BASE_URL_RELEASE;
        }
    }


}
