/*
 * Edit text for passwords whose right compound drawable doubles as a show/hide switch. The
 * constructor reads whether the input type from XML is numeric, sizes both icons to 1.2 times the
 * text size and starts hidden. onTouchEvent catches a finger lift inside the icon's column and
 * flips the state. setPasswordVisible then rewrites the input type, swaps the icon and puts the
 * cursor back at the end.
 */
package com.brilelin.frame.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.brilelin.frame.R;

/**
 * Password input: the right icon toggles plain/hidden text, hidden by default
 */
public class PasswordEditText extends AppCompatEditText {

    private Drawable mShowDrawable;
    private Drawable mHideDrawable;
    private boolean isShowPassword = false;
    private boolean isNumber;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Only the class bits are compared, so a numeric type from XML keeps a numeric keyboard in
        // both states; any other class, including none, falls back to text.
        isNumber = (getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER;
        // Example: a 16px text size gives 19px square icons, because the int cast truncates 19.2.
        int size = (int) (getTextSize() * 1.2f);
        mShowDrawable = ContextCompat.getDrawable(context, R.drawable.lib_icon_pwd_show);
        mHideDrawable = ContextCompat.getDrawable(context, R.drawable.lib_icon_pwd_hide);
        mShowDrawable.setBounds(0, 0, size, size);
        mHideDrawable.setBounds(0, 0, size, size);
        setPasswordVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int right = getWidth() - getPaddingRight();
            // Only x is tested, so a lift anywhere in that column counts; with width 300, right
            // padding 10 and a 19px icon, x in (271, 290] toggles.
            if (event.getX() > right - mShowDrawable.getBounds().width() && event.getX() <= right) {
                setPasswordVisible(!isShowPassword);
                // Returning true skips super.onTouchEvent for this lift, so the toggle tap is not
                // also handled as an ordinary tap.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setPasswordVisible(boolean visible) {
        isShowPassword = visible;
        // The length is read before the input type changes and is used afterwards to park the
        // cursor at the end.
        int selection = length();
        if (isNumber) {
            setInputType(InputType.TYPE_CLASS_NUMBER | (visible ? 0 : InputType.TYPE_NUMBER_VARIATION_PASSWORD));
        } else {
            setInputType(InputType.TYPE_CLASS_TEXT | (visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        }
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are kept and only the right slot changes;
        // setCompoundDrawables relies on the bounds set in init.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mShowDrawable : mHideDrawable, drawables[3]);
        setSelection(selection);
    }
}
