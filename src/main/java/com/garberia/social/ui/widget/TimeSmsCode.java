/*
 * Count-down timer that drives a TextView used as a get-SMS-code button. Each tick disables the
 * view and shows the seconds left, and onFinish re-enables it and restores the start text.
 * Backgrounds, colors and texts come from optional setters, each skipped while left at 0 or empty,
 * and they take effect from the next callback.
 */
package com.garberia.social.ui.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.garberia.social.R;

public class TimeSmsCode extends CountDownTimer {

    private TextView textview;  //按钮

    private int clickableResId;//可以点击的背景
    private int clickableNoResId;//不可以点击的背景

    private int clickableTxtColorId;//可以点击的颜色
    private int clickableNoTxtColorId;//不可以点击的颜色
    private String startStr;
    private String sendingStr;

    public TimeSmsCode(TextView textview) {
        // Default run of 60 seconds with one tick per second.
        super(60000, 1000);
        this.textview = textview;
    }

    public TimeSmsCode(TextView textview, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textview = textview;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (textview == null) {
            return;
        }
        textview.setClickable(false);
        // Whole seconds remaining, truncated: 59500 ms shows 59.
        String timestr = millisUntilFinished / 1000 + "";
        // Without sendingStr the text is the count followed by " S". Otherwise sendingStr is a
        // format pattern that receives the count as a string, for example through %s.
        if (StringUtils.isEmpty(sendingStr)) {
            textview.setText(timestr + " S   ");
        } else {
            textview.setText(String.format(sendingStr, timestr));
        }

        if (clickableNoResId != 0) {
            textview.setBackgroundResource(clickableNoResId);
        }
        if (clickableNoTxtColorId != 0) {
            // The value goes straight to setTextColor, which takes a color value, not a resource
            // id.
            textview.setTextColor(clickableNoTxtColorId);
        }
    }

    @Override
    public void onFinish() {
        if (textview == null) {
            return;
        }
        if (StringUtils.isEmpty(startStr)) {
            // Falls back to the app's get_sms_code string resource when no start text was set.
            textview.setText(R.string.get_sms_code);
        } else {
            textview.setText(startStr);
        }
        textview.setClickable(true);
        if (clickableResId != 0) {
            textview.setBackgroundResource(clickableResId);
        }
        if (clickableTxtColorId != 0) {
            textview.setTextColor(clickableTxtColorId);
        }
    }

    public void setClickableResId(int clickableResId) {
        this.clickableResId = clickableResId;
    }

    public void setClickableNoResId(int clickableNoResId) {
        this.clickableNoResId = clickableNoResId;
    }

    public void setClickableTxtColorId(int clickableTxtColorId) {
        this.clickableTxtColorId = clickableTxtColorId;
    }

    public void setClickableNoTxtColorId(int clickableNoTxtColorId) {
        this.clickableNoTxtColorId = clickableNoTxtColorId;
    }

    public void setSendingStr(String sendingStr) {
        this.sendingStr = sendingStr;
    }

    public void setStartStr(String startStr) {
        this.startStr = startStr;
    }
}
