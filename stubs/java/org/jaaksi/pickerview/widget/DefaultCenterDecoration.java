// Stand-in for jaaksi PickerView (org.jaaksi.pickerview): only the members this app calls.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Rect;

/** Look of the lines around the selected row: colour, width and margins. */
public class DefaultCenterDecoration {

    public static float sDefaultLineWidth = 1;
    public static int sDefaultLineColor = 0xFFE6E6E6;
    public static Rect sDefaultMarginRect;

    private final Context context;
    private float lineWidth = sDefaultLineWidth;
    private int lineColor = sDefaultLineColor;
    private final Rect marginRect = new Rect();

    public DefaultCenterDecoration(Context context) {
        this.context = context;
        if (sDefaultMarginRect != null) {
            marginRect.set(sDefaultMarginRect);
        }
    }

    public DefaultCenterDecoration setLineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public DefaultCenterDecoration setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public DefaultCenterDecoration setMargin(int left, int top, int right, int bottom) {
        marginRect.set(left, top, right, bottom);
        return this;
    }

    public int getLineColor() {
        return lineColor;
    }

    /** Line width in pixels (the value is in dp). */
    public int getLineWidthPx() {
        return Math.max(1, (int) (lineWidth * context.getResources().getDisplayMetrics().density + 0.5f));
    }

    public Rect getMarginRect() {
        return marginRect;
    }
}
