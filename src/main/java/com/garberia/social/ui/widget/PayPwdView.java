package com.garberia.social.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 支付密码框：6 格，已输入的位数显示为圆点，输满后回调
 */
public class PayPwdView extends View {

    private static final int PWD_LENGTH = 6;
    private final StringBuilder mPassword = new StringBuilder();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputCallBack mInputCallBack;

    public PayPwdView(Context context) {
        this(context, null);
    }

    public PayPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.GRAY);
        mDotPaint.setColor(Color.BLACK);
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.mInputCallBack = inputCallBack;
    }

    /**
     * 输入一位；"-1" 为删除
     */
    public void input(String value) {
        if ("-1".equals(value)) {
            if (mPassword.length() > 0) {
                mPassword.deleteCharAt(mPassword.length() - 1);
            }
        } else if (mPassword.length() < PWD_LENGTH) {
            mPassword.append(value);
            if (mPassword.length() == PWD_LENGTH && mInputCallBack != null) {
                mInputCallBack.onInputFinish(mPassword.toString());
            }
        }
        invalidate();
    }

    public void clear() {
        mPassword.setLength(0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) PWD_LENGTH;
        float h = getHeight();
        for (int i = 0; i < PWD_LENGTH; i++) {
            canvas.drawRect(i * cell, 0, (i + 1) * cell, h, mBorderPaint);
            if (i < mPassword.length()) {
                canvas.drawCircle(i * cell + cell / 2, h / 2, Math.min(cell, h) / 8, mDotPaint);
            }
        }
    }

    public interface InputCallBack {
        void onInputFinish(String password);
    }
}
