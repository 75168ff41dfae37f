/*
 * Event object holding an int scene type in a private field set by its constructor.
 */
package com.brilelin.frame.data.event;

public class WxPayFromEvent {
    private int scene;
    public WxPayFromEvent(int sceneType) {
        this.scene = sceneType;
    }
}
