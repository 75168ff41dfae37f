/*
 * Reads and writes int, String and boolean values, and reads string sets, in one SharedPreferences
 * file through SPUtils, fetching the instance by the same name on every call so all methods share
 * that file.
 */
package com.brilelin.frame.util;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.garberia.social.constants.CloudConstants;

import java.util.Set;

public class CloudSPUtil {
    /**
     * Computed once when the class loads, for example package a.b and channel c give a.b.c;
     * changing either part points every call at a different file, leaving earlier values unread.
     */
    private static String SP_NAME = AppUtils.getAppPackageName() + "." + CloudConstants.VALUE_CHANNEL;

    public static void put(String key, int value) {
        SPUtils.getInstance(SP_NAME).put(key, value);
    }

    public static void put(String key, String value) {
        SPUtils.getInstance(SP_NAME).put(key, value);
    }

    public static void put(String key, boolean value) {
        SPUtils.getInstance(SP_NAME).put(key, value);
    }

    public static int getInt(String key) {
        return SPUtils.getInstance(SP_NAME).getInt(key);
    }

    /**
     * The overloads taking a default return it when the key is absent.
     */
    public static int getInt(final String key, final int defaultValue) {
        return SPUtils.getInstance(SP_NAME).getInt(key, defaultValue);
    }

    public static String getString(String key) {
        return SPUtils.getInstance(SP_NAME).getString(key);
    }

    public static String getString(final String key, final String defaultValue) {
        return SPUtils.getInstance(SP_NAME).getString(key, defaultValue);
    }

    public static boolean getBoolean(String key) {
        return SPUtils.getInstance(SP_NAME).getBoolean(key);
    }

    public static boolean getBoolean(final String key, final boolean defaultValue) {
        return SPUtils.getInstance(SP_NAME).getBoolean(key, defaultValue);
    }

    public static Set<String> getStringSet(String key) {
        return SPUtils.getInstance(SP_NAME).getStringSet(key);
    }

    public static void remove(String key) {
        SPUtils.getInstance(SP_NAME).remove(key);
    }
}
