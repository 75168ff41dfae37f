package com.brilelin.frame.util;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.brilelin.frame.constants.LibConstants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 文件路径、文件名工具（目录在 LibConstants.FILE_PATH 下，用到时创建）
 */
public class FileUtil {

    private static final String CACHE_DIR = "cache";

    /**
     * 图片保存目录
     */
    public static String createFilePath() {
        FileUtils.createOrExistsDir(LibConstants.FILE_PATH);
        return LibConstants.FILE_PATH;
    }

    /**
     * 二维码保存目录
     */
    public static String createQRcodeFilePath() {
        FileUtils.createOrExistsDir(LibConstants.FILE_PATH_QR);
        return LibConstants.FILE_PATH_QR;
    }

    /**
     * 缓存目录下的文件路径
     */
    public static String getCacheFilePath(String fileName) {
        String dir = LibConstants.FILE_PATH + File.separator + CACHE_DIR;
        FileUtils.createOrExistsDir(dir);
        return dir + File.separator + fileName;
    }

    /**
     * png 图片文件名，如 IMG_20190906-101010-123.png
     */
    public static String createImgFileNamePng() {
        return "IMG_" + nowString() + ".png";
    }

    /**
     * mp4 视频文件名，如 VID_20190906-101010-123.mp4
     */
    public static String createFileNameMp4() {
        return "VID_" + nowString() + ".mp4";
    }

    private static String nowString() {
        return TimeUtils.getNowString(new SimpleDateFormat(LibConstants.FILE_NAME_DATE_FORMAT, Locale.getDefault()));
    }
}
