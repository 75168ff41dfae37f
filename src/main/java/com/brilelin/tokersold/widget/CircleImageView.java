/*
 * A CircleImageView in this package that inherits everything from the frame widget and adds only
 * the two-argument constructor used when inflating from XML.
 */
package com.brilelin.tokersold.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar: same as com.brilelin.frame.widget.CircleImageView (content clipped to the inscribed
 * circle).
 */
public class CircleImageView extends com.brilelin.frame.widget.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
