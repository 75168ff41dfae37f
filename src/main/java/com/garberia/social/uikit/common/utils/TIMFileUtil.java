package com.garberia.social.uikit.common.utils;

import com.garberia.social.uikit.common.UIKitConstants;

import java.io.File;

/**
 * IM 文件目录
 */
public class TIMFileUtil {

    /**
     * 创建录音、图片、视频的存放目录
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
