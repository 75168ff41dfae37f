package com.garberia.social.ui.widget;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * An ImageSpan that only passes the drawable to the superclass.
 */
public class TestImageSpan extends ImageSpan {


    /**
     * @param d The drawable to attach to the span
     */
    public TestImageSpan(@NonNull Drawable d) {
        super(d);
    }

}
