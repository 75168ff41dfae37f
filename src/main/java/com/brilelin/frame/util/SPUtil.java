package com.brilelin.frame.util;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.Set;

/**
 * Every call uses the preferences file named after the app package, so all keys share one
 * namespace.
 */
public class SPUtil {
    /**
     * 存储
     * @param pKey
     * @param pV
     */
    public static void put(String pKey,int pV){
        SPUtils.getInstance(AppUtils.getAppPackageName()).put(pKey,pV);
    }

    /**
     * 存储
     * @param pKey
     * @param pV
     */
    public static void put(String pKey,String pV){
        SPUtils.getInstance(AppUtils.getAppPackageName()).put(pKey,pV);
    }

    /**
     * 存储
     * @param pKey
     * @param pV
     */
    public static void put(String pKey,boolean pV){
        SPUtils.getInstance(AppUtils.getAppPackageName()).put(pKey,pV);
    }

    /**
     * 获取
     * @param pKey
     * @return
     */
    public static int getInt(String pKey){
        // Without a default, the value for an absent key is whatever SPUtils uses; pass pDV where
        // an absence must be told apart.
        return SPUtils.getInstance(AppUtils.getAppPackageName()).getInt(pKey);
    }

    /**
     * 获取
     * @param pKey
     * @param pDV
     * @return
     */
    public static int getInt(String pKey, int pDV){
        return SPUtils.getInstance(AppUtils.getAppPackageName()).getInt(pKey,pDV);
    }

    /**
     * 获取
     * @param pKey
     * @return
     */
    public static String getString(String pKey){
        // Compare getString(pKey, pDV), which lets the caller choose the absent-key value, as
        // MemberUtils does with "0".
        return SPUtils.getInstance(AppUtils.getAppPackageName()).getString(pKey);
    }

    /**
     * 获取
     * @param pKey
     * @param pDV
     * @return
     */
    public static String getString(String pKey,String pDV){
        return SPUtils.getInstance(AppUtils.getAppPackageName()).getString(pKey,pDV);
    }

    /**
     * 获取
     * @param pKey
     * @return
     */
    public static boolean getBoolean(String pKey){
        return SPUtils.getInstance(AppUtils.getAppPackageName()).getBoolean(pKey);
    }

    /**
     * 获取
     * @param pKey
     * @param pDV
     * @return
     */
    public static boolean getBoolean(String pKey,boolean pDV){
        return SPUtils.getInstance(AppUtils.getAppPackageName()).getBoolean(pKey,pDV);
    }

    /**
     * 获取
     * @param pKey
     * @return
     */
    public static Set<String> getStringSet(String pKey){
        // No default overload is offered for sets.
        return SPUtils.getInstance(AppUtils.getAppPackageName()).getStringSet(pKey);
    }

    /**
     * 删除
     * @param pKey
     */
    public static void remove(String pKey){
        // Removing a key differs from storing a marker value: later reads return the default.
        SPUtils.getInstance(AppUtils.getAppPackageName()).remove(pKey);
    }
}
