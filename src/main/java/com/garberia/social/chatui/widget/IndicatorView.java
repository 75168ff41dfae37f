/*
 * Draws a horizontal row of equal dots centred in the view, one per page, with the dot at the
 * current index in the selected colour and the rest in the normal colour. Dot size and gap are
 * fixed in dp and converted once in the constructor. The count and the current index are the only
 * state that changes, and each setter invalidates so that onDraw repaints from them.
 * setIndicatorCount also moves the highlight back to index 0, so set the count before the
 * position.
 */
package com.garberia.social.chatui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garberia.social.R;

/**
 * Page indicator: a row of dots centred horizontally, the current page's dot highlighted
 */
public class IndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private final int mNormalColor;
    private final int mSelectedColor;
    private int mCount;
    private int mCurrent;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Radius 3 dp and gap 8 dp become pixels here; at density 2 that is 6 px and 16 px.
        mRadius = 3 * density;
        mSpacing = 8 * density;
        mNormalColor = ContextCompat.getColor(context, R.color.chatui_indicator_normal);
        mSelectedColor = ContextCompat.getColor(context, R.color.chatui_indicator_selected);
    }

    /**
     * Sets the number of dots (pages) and goes back to the first page
     */
    public void setIndicatorCount(int count) {
        mCount = count;
        mCurrent = 0;
        invalidate();
    }

    /**
     * Highlights the dot of page position
     */
    public void setCurrentIndicator(int position) {
        // There is no range check: a position outside 0 to count-1 leaves every dot in the normal
        // colour.
        mCurrent = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With one page or none there is nothing to indicate, so nothing is drawn.
        if (mCount <= 1) {
            return;
        }
        // Width of the whole row is count diameters plus count-1 gaps; at density 2 with 3 dots
        // that is 3*12 + 2*16 = 68 px.
        float total = mCount * 2 * mRadius + (mCount - 1) * mSpacing;
        // Half the spare width centres the row, and one radius more reaches the first centre; in a
        // 200 px view, (200-68)/2 + 6 = 72, then 100 and 128, so the middle dot sits at 100.
        float x = (getWidth() - total) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mCurrent ? mSelectedColor : mNormalColor);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mSpacing;
        }
    }
}
