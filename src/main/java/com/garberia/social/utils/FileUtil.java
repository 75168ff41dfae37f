package com.garberia.social.utils;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * 应用缓存目录下的文件
 */
public class FileUtil {

    /**
     * @return 缓存目录下该文件的完整路径
     */
    public static String getCacheFilePath(String fileName) {
        return Utils.getApp().getCacheDir().getAbsolutePath() + File.separator + fileName;
    }
}
