/*
 * X5 WebView that passes each scroll change on to one optional callback.
 */
package com.brilelin.frame.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * X5 WebView that reports scrolling: calls back with the current scroll position (y 0 means at the
 * top)
 */
public class ObserWebView extends WebView {

    private OnScrollChangedCallback mOnScrollChangedCallback;

    public ObserWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no callback set, scrolling behaves as in the base WebView.
        if (mOnScrollChangedCallback != null) {
            // The reported values come from getWebScrollX and getWebScrollY, the web content's own
            // offsets, not the l and t arguments.
            mOnScrollChangedCallback.onScroll(getWebScrollX(), getWebScrollY());
        }
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    public interface OnScrollChangedCallback {
        void onScroll(int x, int y);
    }
}
