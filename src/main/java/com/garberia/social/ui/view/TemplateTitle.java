package com.garberia.social.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏：返回、标题、右侧更多按钮
 */
public class TemplateTitle extends LinearLayout {

    private final TextView tvBack;
    private final TextView tvTitle;
    private final TextView tvMore;

    public TemplateTitle(Context context) {
        this(context, null);
    }

    public TemplateTitle(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tvBack = new TextView(context);
        tvBack.setText("返回");
        tvBack.setPadding(pad, pad, pad, pad);
        tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvMore = new TextView(context);
        tvMore.setText("发送");
        tvMore.setPadding(pad, pad, pad, pad);
        addView(tvBack);
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(tvMore);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    /**
     * 右侧按钮点击
     */
    public void setMoreTextAction(OnClickListener listener) {
        tvMore.setOnClickListener(listener);
    }
}
