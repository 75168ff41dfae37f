/*
 * Groups images under a named folder with a check flag, collecting them one at a time through
 * addImage or as a whole list.
 */
package com.garberia.social.data.entity;

import android.text.TextUtils;

import java.util.ArrayList;

public class Folder {
    private boolean isCheck;
    /**
     * 名字
     */
    private String name;
    /**
     * 图片列表
     */
    private ArrayList<ShareMomentImgBean> images = new ArrayList<>();

    public Folder(String name) {
        this.name = name;
    }

    /**
     * Stores the given list reference itself, so the caller's later edits show up here, and a null
     * list is accepted.
     */
    public Folder(String name, ArrayList<ShareMomentImgBean> bean) {
        this.name = name;
        images = bean;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<ShareMomentImgBean> getImages() {
        return images;
    }

    public void setImages(ArrayList<ShareMomentImgBean> bean) {
        this.images = bean;
    }

    /**
     * Ignores null images and ones with an empty or null path, and recreates the list if setImages
     * or the constructor left it null.
     */
    public void addImage(ShareMomentImgBean im) {
        if (im != null && !TextUtils.isEmpty(im.getImgPath())) {
            if (images == null) {
                images = new ArrayList<>();
            }
            images.add(im);
        }
    }


}
