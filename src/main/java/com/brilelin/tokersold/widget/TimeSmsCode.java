package com.brilelin.tokersold.widget;

import android.widget.TextView;

/**
 * "获取验证码"按钮的倒计时：millisInFuture 毫秒，每秒一跳；计时中按钮不可点。
 */
public class TimeSmsCode extends com.garberia.social.ui.widget.TimeSmsCode {

    public TimeSmsCode(TextView textview, long millisInFuture) {
        super(textview, millisInFuture, 1000);
    }
}
