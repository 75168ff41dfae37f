/*
 * A plain holder that pairs an emoji's bracketed text token with its decoded bitmap; FaceManager
 * fills in both fields.
 */
package com.garberia.social.uikit.common.face;

import android.graphics.Bitmap;

/**
 * Emoji: filter is its text form in a message, its name in brackets, e.g. "[name]"
 */
public class Emoji {

    /**
     * The same token is the key FaceManager uses for this emoji in its bitmap cache.
     */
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
