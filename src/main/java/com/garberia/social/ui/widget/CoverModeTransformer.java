package com.garberia.social.ui.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 画廊式翻页：两侧的页缩小，当前页正常大小
 */
public class CoverModeTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private final ViewPager mViewPager;

    public CoverModeTransformer(ViewPager viewPager) {
        this.mViewPager = viewPager;
    }

    @Override
    public void transformPage(View view, float position) {
        // 有内边距时，页的位置要按内容区宽度修正
        int contentWidth = mViewPager.getMeasuredWidth() - mViewPager.getPaddingLeft() - mViewPager.getPaddingRight();
        if (contentWidth > 0) {
            position = (float) (view.getLeft() - mViewPager.getScrollX() - mViewPager.getPaddingLeft()) / contentWidth;
        }
        float scale = position < -1 || position > 1 ? MIN_SCALE
                : MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
        view.setScaleY(scale);
        view.setScaleX(scale);
    }
}
