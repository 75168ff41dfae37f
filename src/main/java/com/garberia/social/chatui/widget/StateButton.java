/*
 * Gives the button a rounded solid background that changes colour while pressed, white text, and
 * 12 dp horizontal padding with no vertical padding, all set in code. A StateListDrawable holds
 * two GradientDrawables made by shape, one per state.
 */
package com.garberia.social.chatui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.garberia.social.R;

/**
 * Button with pressed/normal background colours (the chat send button)
 */
public class StateButton extends AppCompatButton {

    public StateButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        StateListDrawable background = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, so the pressed entry must
        // come before the empty catch-all set, or it would never show.
        background.addState(new int[]{android.R.attr.state_pressed},
                shape(ContextCompat.getColor(context, R.color.chatui_button_pressed), 4 * density));
        background.addState(new int[]{},
                shape(ContextCompat.getColor(context, R.color.chatui_button_normal), 4 * density));
        setBackground(background);
        setTextColor(Color.WHITE);
        // Replaces any padding from the style; at density 3 this is 36 px left and right and 0 at
        // top and bottom.
        int padding = (int) (12 * density);
        setPadding(padding, 0, padding, 0);
    }

    private static GradientDrawable shape(int color, float radius) {
        // A new drawable on each call, so the two states never share one instance.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
