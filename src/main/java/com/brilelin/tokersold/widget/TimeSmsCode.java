/*
 * Wraps the social TimeSmsCode with the tick interval fixed at 1000 ms, so callers pass only the
 * button and the total length.
 */
package com.brilelin.tokersold.widget;

import android.widget.TextView;

/**
 * Countdown of the get-code button: millisInFuture ms, one tick a second; the button is disabled
 * while counting.
 */
public class TimeSmsCode extends com.garberia.social.ui.widget.TimeSmsCode {

    public TimeSmsCode(TextView textview, long millisInFuture) {
        super(textview, millisInFuture, 1000);
    }
}
