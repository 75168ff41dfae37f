// Stand-in for jaaksi PickerView (org.jaaksi.pickerview): only the members this app calls.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Rect;

/** Look of the lines around the selected row: NumberPicker takes only their width (its own colour, full column). */
public class DefaultCenterDecoration {

    public static float sDefaultLineWidth = 1;
    public static int sDefaultLineColor = 0xFFE6E6E6;
    public static Rect sDefaultMarginRect;

    private final Context context;
    private float lineWidth = sDefaultLineWidth;

    public DefaultCenterDecoration(Context context) {
        this.context = context;
    }

    public DefaultCenterDecoration setLineColor(int lineColor) {
        return this;
    }

    public DefaultCenterDecoration setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public DefaultCenterDecoration setMargin(int left, int top, int right, int bottom) {
        return this;
    }

    /** Line width in pixels (the value is in dp). */
    public int getLineWidthPx() {
        return Math.max(1, (int) (lineWidth * context.getResources().getDisplayMetrics().density + 0.5f));
    }
}
