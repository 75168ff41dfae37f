/*
 * Event carrying a refresh flag and, optionally, a preferentiaId; the one-argument constructor
 * leaves preferentiaId null.
 */
package com.brilelin.mallall.data.event;

public class UpdateRefreshEvent {
    public boolean isRefresh = false;
    public String preferentiaId;

    public UpdateRefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public UpdateRefreshEvent(boolean isRefresh, String preferentiaId) {
        this.isRefresh = isRefresh;
        this.preferentiaId = preferentiaId;
    }
}
