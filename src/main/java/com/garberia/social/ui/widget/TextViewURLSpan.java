/*
 * Clickable text span that holds a URL and its hosting activity. A click shows a debug toast and
 * hands the URL to SignMarkJumpHelper.callAppAdSkip.
 */
package com.garberia.social.ui.widget;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garberia.social.base.BaseActivity;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.utils.DebugToastUtil;

public class TextViewURLSpan extends ClickableSpan {

    private String url;
    private BaseActivity activity;

    /**
     * Picks the link style in updateDrawState: when true the link gets one fixed color with
     * underline, otherwise another fixed color without underline.
     */
    private boolean self = false;//自己发的消息

    public TextViewURLSpan(BaseActivity activity, String url) {
        this.url = url;
        this.activity = activity;
    }

    public TextViewURLSpan(BaseActivity activity, String url, boolean self) {
        this.activity = activity;
        this.url = url;
        this.self = self;
    }

    @Override
    public void onClick(final View widget) {
        DebugToastUtil.show("需要配置跳转WebView");
        SignMarkJumpHelper.callAppAdSkip(activity, url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Calls super first so the span's default link styling is applied, then overrides the
        // color and underline.
        super.updateDrawState(ds);
        // 设置文本颜色
        if (self) {
            ds.setColor(Color.parseColor("#ff8a00"));
            // 显示链接的下划线
            ds.setUnderlineText(true);
        } else {
            ds.setColor(Color.parseColor("#03B0FF"));
            ds.setUnderlineText(false);
        }
    }
}
