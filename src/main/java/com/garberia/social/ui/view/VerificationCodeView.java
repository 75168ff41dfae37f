/*
 * An edit field that accepts only numbers and holds at most four characters: the input type
 * restricts the keyboard, and the length filter also cuts longer pasted or programmatically set
 * text to four.
 */
package com.garberia.social.ui.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Digit input for face-to-face groups (4 digits)
 */
public class VerificationCodeView extends AppCompatEditText {

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
    }
}
