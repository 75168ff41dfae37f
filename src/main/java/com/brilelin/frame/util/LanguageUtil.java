package com.brilelin.frame.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * 语言工具：按保存的语言（"en-us" 为英文，其余为简体中文）包装 Context
 */
public class LanguageUtil {

    public static Context attachBaseContext(Context context, String language) {
        Locale locale = "en-us".equals(language) ? Locale.US : Locale.CHINA;
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
