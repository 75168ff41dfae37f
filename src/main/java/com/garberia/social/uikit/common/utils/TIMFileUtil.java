/*
 * Creates any missing directories among the UIKitConstants recording, download, image and media
 * paths, parents included; directories that already exist are left alone, and the result of mkdirs
 * is not checked.
 */
package com.garberia.social.uikit.common.utils;

import com.garberia.social.uikit.common.UIKitConstants;

import java.io.File;

/**
 * IM file directories
 */
public class TIMFileUtil {

    /**
     * Creates the directories for recordings, images and videos
     */
    public static void initPath() {
        String[] dirs = {UIKitConstants.RECORD_DIR, UIKitConstants.RECORD_DOWNLOAD_DIR,
                UIKitConstants.VIDEO_DOWNLOAD_DIR, UIKitConstants.IMAGE_BASE_DIR,
                UIKitConstants.IMAGE_DOWNLOAD_DIR, UIKitConstants.MEDIA_DIR};
        for (String dir : dirs) {
            File f = new File(dir);
            if (!f.exists()) {
                f.mkdirs();
            }
        }
    }
}
