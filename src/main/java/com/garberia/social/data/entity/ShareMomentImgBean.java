/*
 * Describes one image entry for picking and display, built with its path, name, time, id and size,
 * and flagged as checked or as a network picture through setters.
 */
package com.garberia.social.data.entity;

public class ShareMomentImgBean extends BaseBean {

    /**
     * Not set by the constructor, so every new instance starts false until setNetworkPicture(true)
     * is called.
     */
    private boolean isNetworkPicture = false;
    private String imgPath;
    private String imgName;
    private long imgTime;
    private boolean isCheck;
    private long id;
    private long size;

    public ShareMomentImgBean(String imgPath, String imgName, long imgTime, long id, long size) {
        this.imgPath = imgPath;
        this.imgName = imgName;
        this.imgTime = imgTime;
        this.id = id;
        this.size = size;
    }

    public boolean isNetworkPicture() {
        return isNetworkPicture;
    }

    public void setNetworkPicture(boolean networkPicture) {
        this.isNetworkPicture = networkPicture;
    }

    /**
     * Boxes the stored long into a Long, so the result is never null.
     */
    public Long getSize() {
        return size;
    }

    /**
     * Unboxes the Long into the primitive field, so passing null throws NullPointerException;
     * setImgTime behaves the same way.
     */
    public void setSize(Long size) {
        this.size = size;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public Long getImgTime() {
        return imgTime;
    }

    public void setImgTime(Long imgTime) {
        this.imgTime = imgTime;
    }


    /**
     * Prints all seven fields declared here, including both flags, for logging.
     */
    @Override
    public String toString() {
        return "ShareMomentImgBean{" +
                "imgPath='" + imgPath + '\'' +
                ", imgName='" + imgName + '\'' +
                ", imgTime=" + imgTime +
                ", isCheck=" + isCheck +
                ", id=" + id +
                ", size=" + size +
                ", isNetworkPicture=" + isNetworkPicture +
                '}';
    }
}
