/*
 * A ScrollView that stops intercepting a gesture once it has moved further sideways than
 * vertically, leaving horizontal drags to its children. It also passes each new vertical scroll
 * offset to an optional listener.
 */
package com.brilelin.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {

    /*Touch event to distinguish between the sliding sliding mode*/
    private float xDistance, yDistance, xLast, yLast;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * The fields xDistance and yDistance total the absolute movement on each axis since the last
     * ACTION_DOWN, and xLast and yLast hold the previous point for each step's delta.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                // Every step's size is added, so a drag right and then back left counts both legs.
                // While the x total exceeds the y total, the move is not intercepted.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                if (xDistance > yDistance) {
                    return false;
                }
        }
        // Down events, and moves that are mostly vertical so far, fall through to ScrollView's own
        // interception.
        return super.onInterceptTouchEvent(ev);
    }


    /**
     *  scroll view when callback
     */
    private OnScrollListener listener;

    public void setOnScrollListener(OnScrollListener l) {
        listener = l;
    }

    /**
     * After the superclass handles the change, only the new vertical offset t is forwarded to the
     * listener.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        void onScroll(int v);
    }


}
