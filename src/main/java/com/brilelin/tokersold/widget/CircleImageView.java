package com.brilelin.tokersold.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像：与 com.brilelin.frame.widget.CircleImageView 相同（内容裁剪为内切圆）。
 */
public class CircleImageView extends com.brilelin.frame.widget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
