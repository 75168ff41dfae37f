/*
 * One article row of the college list. As a MultiItemEntity, getItemType chooses the row layout in
 * a multi-type adapter, while coverList supplies that layout's images and detailUrl the page the
 * row leads to.
 */
package com.brilelin.tokersold.data.bean;

import com.brilelin.tokersold.base.BaseBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * Tookeen college article: itemType 1 one image, 2 three images, 3 video/audio.
 */
public class CollegeItemBean extends BaseBean implements MultiItemEntity {
    private int itemType;
    /**
     * isTop is an int flag rather than a boolean and is read exactly as sent.
     */
    private int isTop;
    private String title;
    private String desc;
    private List<String> coverList;
    private String author;
    private String readNum;
    private int showType;
    /**
     * The only link the row carries; it is null when the reply omits it.
     */
    private String detailUrl;

    public int getItemType() {
        return itemType;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getCoverList() {
        return coverList;
    }

    public String getAuthor() {
        return author;
    }

    public String getReadNum() {
        return readNum;
    }

    public int getShowType() {
        return showType;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

}
