package com.brilelin.frame.view;

import android.view.View;

/**
 * 可滚动容器辅助：页面通过 ScrollableContainer 交出自己的滚动 View
 */
public class ScrollableHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }
}
