/*
 * Returns fixed storage directories, creating them on demand, and builds time-stamped media file
 * names from the shared date pattern in LibConstants.
 */
package com.brilelin.frame.util;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.brilelin.frame.constants.LibConstants;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * File paths and names (directories under LibConstants.FILE_PATH, created when first used)
 */
public class FileUtil {

    /**
     * Image save directory
     */
    public static String createFilePath() {
        // The path is returned whatever createOrExistsDir reports.
        FileUtils.createOrExistsDir(LibConstants.FILE_PATH);
        return LibConstants.FILE_PATH;
    }

    /**
     * QR code save directory
     */
    public static String createQRcodeFilePath() {
        // Same pattern as createFilePath, for the QR code directory.
        FileUtils.createOrExistsDir(LibConstants.FILE_PATH_QR);
        return LibConstants.FILE_PATH_QR;
    }

    /**
     * png image file name, e.g. IMG_20190906-101010-123.png
     */
    public static String createImgFileNamePng() {
        // Names differ only by their time stamp, so uniqueness depends on the precision of
        // LibConstants.FILE_NAME_DATE_FORMAT.
        return "IMG_" + nowString() + ".png";
    }

    /**
     * mp4 video file name, e.g. VID_20190906-101010-123.mp4
     */
    public static String createFileNameMp4() {
        return "VID_" + nowString() + ".mp4";
    }

    private static String nowString() {
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // threads.
        return TimeUtils.getNowString(new SimpleDateFormat(LibConstants.FILE_NAME_DATE_FORMAT, Locale.getDefault()));
    }
}
