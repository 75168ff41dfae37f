/*
 * Carries one public click flag, set once by the constructor.
 */
package com.garberia.social.data.event;

public class ShareImgOnClickEvent {

    public boolean onClick;

    public ShareImgOnClickEvent(boolean onClick) {
        this.onClick = onClick;
    }
}
