/*
 * A SwipeRefreshLayout that leaves horizontal drags to its children, such as a paging view,
 * instead of treating them as pull-to-refresh. When a move passes the touch slop more sideways
 * than vertically, mIsVpDragger is set. The layout then stops intercepting for the rest of the
 * gesture, and only up or cancel clears the flag.
 */
package com.brilelin.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilelin.frame.constants.LibAppConfig;

/**
 * Describe: ViewPager SwipeRefreshLayout
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * The device-scaled distance a finger must move before a drag counts as horizontal.
     */
    private final int mTouchSlop;
    private float startY;
    private float startX;
    private boolean mIsVpDragger;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Takes the refresh spinner colours from the colour resources in LibAppConfig.colors.
        setColorSchemeResources(LibAppConfig.colors);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsVpDragger) {
                    return false;
                }
                float endY = ev.getY();
                float endX = ev.getX();
                // Distances are measured from the down point, not summed per step. With a slop of
                // 16, a move 20 px right and 5 px down sets the flag.
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
