/*
 * Event carrying whether an image crop succeeded and, through the two-argument constructor, the
 * resulting file path.
 */
package com.brilelin.frame.data.event;

public class CropImageEvent {
    public boolean isSuccess;
    public String filePath;

    /**
     * Leaves filePath null.
     */
    public CropImageEvent(boolean bool) {
        this.isSuccess = bool;
    }

    public CropImageEvent(boolean bool, String filePath) {
        this.isSuccess = bool;
        this.filePath = filePath;
    }
}
