package com.brilelin.mallchild.entity;

/**
 * 商品标签: 名称、文字颜色、背景颜色 (#RRGGBB)
 */
public class GoodsTagsEntity {

    private String tagName;
    private String tagTextColor;
    private String tagBgColor;

    public String getTagName() {
        return tagName;
    }

    public String getTagTextColor() {
        return tagTextColor;
    }

    public void setTagTextColor(String tagTextColor) {
        this.tagTextColor = tagTextColor;
    }

    public String getTagBgColor() {
        return tagBgColor;
    }
}
