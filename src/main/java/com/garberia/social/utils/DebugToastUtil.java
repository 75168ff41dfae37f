package com.garberia.social.utils;

import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.constants.CloudAppConfig;

/**
 * debug模式ui提示工具
 */
public class DebugToastUtil {
    //只用于测试环境的ui提示
    public static void show(String message) {
        // Outside debug builds the call does nothing; in debug the message is shown with a
        // test-only prefix.
        if (CloudAppConfig.IS_DEBUG) {
            ToastUtils.showShort("仅测试可见:"+message);
        }
    }
}
