/*
 * A shared LinkMovementMethod that fires a ClickableSpan only when a touch lands on one. Any other
 * touch is reported as unhandled, so the TextView's own click and long-press handling still runs.
 * DOWN on a link is consumed to claim the gesture, and the click itself fires on UP.
 */
package com.garberia.social.ui.widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link clicks: handled only when a link is hit; other touches go to the TextView (list clicks and
 * long presses are not taken)
 */
public class CustomMovementMethod extends LinkMovementMethod {

    private static CustomMovementMethod sInstance;

    /**
     * Lazily creates one shared instance on the first call; the class keeps no per-view state, so
     * one instance can serve every TextView.
     */
    public static MovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new CustomMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Maps the touch from view coordinates to text-layout coordinates by removing padding
            // and adding scroll, so the offset lookup matches the laid-out characters.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            // Before the first layout pass there is no text to hit, so the touch is left to the
            // view.
            if (layout == null) {
                return false;
            }
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                // Only the first span at the offset is clicked, and only on UP. Returning true for
                // DOWN as well keeps the whole link gesture away from the view's own click
                // handling.
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                }
                return true;
            }
        }
        // MOVE, CANCEL and touches that miss every link return false, leaving them to the
        // TextView.
        return false;
    }
}
