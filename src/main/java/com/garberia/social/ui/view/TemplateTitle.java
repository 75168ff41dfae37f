/*
 * Builds a horizontal bar in code from two padded text views with a weighted empty spacer between
 * them, so the first label sits at the start edge and the second at the end edge. Tapping the left
 * label finishes the hosting Activity. The right label does nothing until setMoreTextAction
 * attaches a listener.
 */
package com.garberia.social.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar: back on the left, a "more" button on the right.
 */
public class TemplateTitle extends LinearLayout {

    private final TextView tvBack;
    private final TextView tvMore;

    public TemplateTitle(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 12 dp to pixels: at density 2.0 the padding is 24 px, and the cast truncates
        // any fraction.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tvBack = new TextView(context);
        tvBack.setText("返回");
        tvBack.setPadding(pad, pad, pad, pad);
        tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context can be finished; with any other context the click is
                // ignored.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        tvMore = new TextView(context);
        tvMore.setText("发送");
        tvMore.setPadding(pad, pad, pad, pad);
        addView(tvBack);
        // Zero width with weight 1 makes the spacer take all leftover width, which pushes the
        // second label to the far end.
        addView(new View(context), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(tvMore);
    }

    /**
     * Click on the right button.
     */
    public void setMoreTextAction(OnClickListener listener) {
        tvMore.setOnClickListener(listener);
    }
}
