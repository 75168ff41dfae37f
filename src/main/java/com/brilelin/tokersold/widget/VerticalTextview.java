/*
 * Cycles a list of strings through a TextSwitcher: each new item slides in from below while the
 * old one slides up. scrollTask runs on a main-thread handler; it advances currentId, sets the
 * text, then reposts itself every stillTime ms while scrolling is on. startAutoScroll and
 * stopAutoScroll control the loop, and detaching from the window stops it. The two child TextViews
 * come from makeView and share one style, set by setText(float, int, int).
 */
package com.brilelin.tokersold.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * Vertically scrolling notice bar: shows textList one item at a time scrolling up; a click reports
 * the current item's position.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ArrayList<String> textList = new ArrayList<>();
    /**
     * -1 means no item has been shown since the list was last set; the first tick moves it to 0.
     */
    private int currentId = -1;
    private float textSize = 12;
    private int padding = 5;
    private int textColor = 0xff000000;
    private long stillTime = 3000;
    private OnItemClickListener itemClickListener;
    private boolean isScrolling;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 0) {
                // Wraps back to the start: with 3 items, currentId goes -1, 0, 1, 2, 0, and so on.
                currentId = (currentId + 1) % textList.size();
                setText(textList.get(currentId));
            }
            // With one item, that item is shown once and stays, since there is nothing to scroll
            // to; an empty list also ends the loop.
            if (isScrolling && textList.size() > 1) {
                handler.postDelayed(this, stillTime);
            }
        }
    };

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory creates the switcher's two children at once through makeView, so any later
        // style change has to reach them through styleText.
        setFactory(this);
        setAnimTime(300);
    }

    /**
     * Sets text size (sp), top/bottom padding (px) and colour; also applied to the two child
     * TextViews already made.
     */
    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        for (int i = 0; i < getChildCount(); i++) {
            styleText((TextView) getChildAt(i));
        }
    }

    /**
     * Duration of the in and out animations (ms)
     */
    public void setAnimTime(long animDuration) {
        // Offsets are relative to the view's own height: the new item starts one full height below
        // and rises to 0, while the old one moves from 0 to one height above.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * How long each item stays (ms)
     */
    public void setTextStillTime(long time) {
        this.stillTime = time;
    }

    public void setTextList(ArrayList<String> titles) {
        textList.clear();
        if (titles != null) {
            textList.addAll(titles);
        }
        // The next tick starts again from the first item; this method does not post a tick itself.
        currentId = -1;
    }

    public void startAutoScroll() {
        // Clears any pending tick first, so repeated calls do not run two loops at once.
        stopAutoScroll();
        isScrolling = true;
        // Posted without delay, so the first item appears at once and each later one after
        // stillTime.
        handler.post(scrollTask);
    }

    public void stopAutoScroll() {
        isScrolling = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        t.setMaxLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);
        styleText(t);
        t.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored before the first tick, when nothing has been shown yet.
                if (itemClickListener != null && textList.size() > 0 && currentId != -1) {
                    itemClickListener.onItemClick(currentId % textList.size());
                }
            }
        });
        return t;
    }

    private void styleText(TextView t) {
        // The same padding value is applied to all four sides.
        t.setPadding(padding, padding, padding, padding);
        t.setTextColor(textColor);
        // The unit is sp, so the size follows the user's font-scale setting.
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending tick, so the handler stops scheduling once the view leaves the
        // window.
        stopAutoScroll();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
