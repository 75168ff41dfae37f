/*
 * Event carrying one refresh flag; AllSortActivity posts it with true after adding to the e-shop.
 */
package com.brilelin.mallall.data.event;

public class RefreshEshopEvent {

    public boolean isRefresh = false;

    public RefreshEshopEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
