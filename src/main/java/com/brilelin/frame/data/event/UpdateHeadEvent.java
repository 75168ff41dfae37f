/*
 * Event object carrying one URL string, stored as given, in a public field.
 */
package com.brilelin.frame.data.event;

public class UpdateHeadEvent {
    public String url;

    public UpdateHeadEvent(String string) {
        this.url = string;
    }
}
