/*
 * Builds a Context whose resources resolve in the chosen locale, for use in an activity's
 * attachBaseContext.
 */
package com.brilelin.frame.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Language helper: wraps the Context in the saved language ("en-us" English, anything else
 * Simplified Chinese)
 */
public class LanguageUtil {

    public static Context attachBaseContext(Context context, String language) {
        Locale locale = "en-us".equals(language) ? Locale.US : Locale.CHINA;
        // Copying the configuration leaves the original Context's resources unchanged.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
