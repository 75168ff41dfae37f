/*
 * Scales each ViewPager page by its distance from the centred slot. The current page is drawn at
 * full size and its neighbours shrink to a floor of 0.85. Scaling is applied equally on both axes.
 */
package com.garberia.social.ui.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Gallery-style paging: side pages shrink, the current page is full size
 */
public class CoverModeTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private final ViewPager mViewPager;

    public CoverModeTransformer(ViewPager viewPager) {
        this.mViewPager = viewPager;
    }

    @Override
    public void transformPage(View view, float position) {
        // With padding, a page's position is corrected by the content width
        int contentWidth = mViewPager.getMeasuredWidth() - mViewPager.getPaddingLeft() - mViewPager.getPaddingRight();
        if (contentWidth > 0) {
            // Recomputes position from the page's left edge relative to the scrolled, padded
            // content area. For example, a content width of 900 with the page starting 450 px past
            // scroll plus padding gives 0.5.
            position = (float) (view.getLeft() - mViewPager.getScrollX() - mViewPager.getPaddingLeft()) / contentWidth;
        }
        // Scale falls linearly from 1 at position 0 to MIN_SCALE at ±1: position 0.5 gives 0.85 +
        // 0.15 × 0.5 = 0.925. Beyond ±1 it stays at MIN_SCALE.
        float scale = position < -1 || position > 1 ? MIN_SCALE
                : MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
        view.setScaleY(scale);
        view.setScaleX(scale);
    }
}
