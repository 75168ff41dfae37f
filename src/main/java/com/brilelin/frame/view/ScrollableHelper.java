/*
 * Holds only the callback through which a container asks a page for the View that currently
 * scrolls.
 */
package com.brilelin.frame.view;

import android.view.View;

/**
 * Scrollable container helper: a page hands over its scrolling View through ScrollableContainer
 */
public class ScrollableHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }
}
