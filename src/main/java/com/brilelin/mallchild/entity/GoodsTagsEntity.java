/*
 * A plain holder read through getters; the text colour alone has a setter, so it is the only value
 * a caller can replace after the object is built.
 */
package com.brilelin.mallchild.entity;

/**
 * Goods tag: name, text colour, background colour (#RRGGBB)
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
