/*
 * Event object carrying whether a share succeeded, in the public isSuceess field.
 */
package com.brilelin.frame.data.event;

public class ShareResultEvent {
    public boolean isSuceess = false;

    public ShareResultEvent(boolean suceess) {
        isSuceess = suceess;
    }
}
