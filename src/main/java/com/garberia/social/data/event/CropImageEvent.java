/*
 * Reports a crop result; when built with only the flag, filePath stays null, so check it before
 * use.
 */
package com.garberia.social.data.event;

/**
 * 裁剪照片回调
 */
public class CropImageEvent {

    public boolean isSuccess;
    public String filePath;

    public CropImageEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public CropImageEvent(boolean isSuccess, String filePath) {
        this.isSuccess = isSuccess;
        this.filePath = filePath;
    }

}
