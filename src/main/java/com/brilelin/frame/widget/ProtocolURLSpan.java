package com.brilelin.frame.widget;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * 协议链接：点击打开协议地址，不带下划线（颜色由 ForegroundColorSpan 设置）
 */
public class ProtocolURLSpan extends URLSpan {

    public ProtocolURLSpan(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
