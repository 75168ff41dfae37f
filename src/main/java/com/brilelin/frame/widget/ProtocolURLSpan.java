/*
 * URL span for agreement links that keeps the default link drawing but switches the underline off.
 */
package com.brilelin.frame.widget;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * Agreement link: a click opens the agreement URL; no underline (colour set by ForegroundColorSpan)
 */
public class ProtocolURLSpan extends URLSpan {

    public ProtocolURLSpan(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Runs after super so that it overrides the underline URLSpan turns on.
        ds.setUnderlineText(false);
    }
}
