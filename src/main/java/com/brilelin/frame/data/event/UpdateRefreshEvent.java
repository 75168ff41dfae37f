/*
 * Event object carrying a refresh flag and an optional id string.
 */
package com.brilelin.frame.data.event;

public class UpdateRefreshEvent {
    public boolean isRefresh = false;
    public String preferentiaId;

    /**
     * Leaves preferentiaId null; the two-argument constructor sets it.
     */
    public UpdateRefreshEvent(boolean b) {
        isRefresh = b;
    }

    public UpdateRefreshEvent(boolean b, String pId) {
        isRefresh = b;
        preferentiaId = pId;
    }
}
