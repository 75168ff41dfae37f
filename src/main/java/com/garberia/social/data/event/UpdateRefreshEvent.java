/*
 * Carries a refresh flag and an optional id; the one-argument constructor leaves preferentiaId
 * null, and the constructor always replaces the false initializer.
 */
package com.garberia.social.data.event;

/**
 * 刷新界面
 */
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
