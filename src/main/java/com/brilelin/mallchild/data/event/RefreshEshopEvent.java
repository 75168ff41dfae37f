/*
 * Holds one flag, set by the constructor, telling receivers whether to refresh.
 */
package com.brilelin.mallchild.data.event;

public class RefreshEshopEvent {
    public boolean isRefresh = false;
    public RefreshEshopEvent(boolean isRefresh){
        this.isRefresh = isRefresh;
    }
}
