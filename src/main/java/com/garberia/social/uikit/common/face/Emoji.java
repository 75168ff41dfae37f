package com.garberia.social.uikit.common.face;

import android.graphics.Bitmap;

/**
 * 表情：filter 为消息中的文字形式，例如 "[微笑]"
 */
public class Emoji {

    private String filter;
    private Bitmap icon;

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }
}
