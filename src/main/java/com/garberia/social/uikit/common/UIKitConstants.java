/*
 * Derives every local IM storage folder from the app's base file path plus an im subfolder, with
 * the download folders nested under their media type.
 */
package com.garberia.social.uikit.common;

import com.garberia.social.constants.CloudConstants;

import java.io.File;

/**
 * UIKit file directories
 */
public class UIKitConstants {

    public static final String APP_DIR = CloudConstants.FILE_PATH + File.separator + "im";
    public static final String RECORD_DIR = APP_DIR + "/record/";
    public static final String RECORD_DOWNLOAD_DIR = APP_DIR + "/record/download/";
    public static final String VIDEO_DOWNLOAD_DIR = APP_DIR + "/video/download/";
    public static final String IMAGE_BASE_DIR = APP_DIR + "/image/";
    /**
     * MessageInfoUtil looks up downloaded image thumbnails in this folder by uuid; downloaded
     * voice files are found the same way in RECORD_DOWNLOAD_DIR.
     */
    public static final String IMAGE_DOWNLOAD_DIR = IMAGE_BASE_DIR + "download/";
    public static final String MEDIA_DIR = APP_DIR + "/media";
}
