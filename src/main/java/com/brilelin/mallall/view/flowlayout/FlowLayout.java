/*
 * Places the frame library's FlowLayout under this package, passing the three-argument constructor
 * straight through; TagAdapter.getView receives this type as its parent.
 */
package com.brilelin.mallall.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * @Desc:Flow layout, children are laid out left to right and wrap to a new line when the width is
 * used up
 */
public class FlowLayout extends com.brilelin.frame.view.flowlayout.FlowLayout {

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
