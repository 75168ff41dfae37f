/*
 * Joins the app's cache directory and a file name into an absolute path; nothing is created on
 * disk.
 */
package com.garberia.social.utils;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Files in the app's cache directory
 */
public class FileUtil {

    /**
     * @return full path of the file in the cache directory
     */
    public static String getCacheFilePath(String fileName) {
        return Utils.getApp().getCacheDir().getAbsolutePath() + File.separator + fileName;
    }
}
