/*
 * Draws a TextView's text in a horizontal two-color gradient by installing a LinearGradient shader
 * on the view's own text paint. The colors come from the GradientTextView styleable attributes,
 * with built-in defaults. The shader is built once, the first time the view reports a positive
 * measured width.
 */
package com.brilelin.tokersold.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.brilelin.tokersold.R;

public class GradientTextView extends AppCompatTextView {

    private LinearGradient mLinearGradient;
    private Paint mPaint;
    private int mViewWidth = 0;
    private int startColor;
    private int endColor;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs){
        TypedArray typedArray = getResources().obtainAttributes(attrs,R.styleable.GradientTextView);
        startColor = typedArray.getInteger(R.styleable.GradientTextView_startColor, Color.parseColor("#8B3B0A"));
        endColor = typedArray.getInteger(R.styleable.GradientTextView_endColor, Color.parseColor("#2B1E17"));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setTextColor(Color.parseColor("#8B3B0A"));
        // mViewWidth doubles as a built-once flag. A zero width leaves it at 0, so a later size
        // change tries again, and after the first positive width the gradient is never rebuilt.
        if (mViewWidth == 0) {
            mViewWidth = getMeasuredWidth();
            if (mViewWidth > 0) {
                mPaint = getPaint();
                //横向渐变
                mLinearGradient = new LinearGradient(mViewWidth*0.8f, 0, 0, 0, startColor,endColor, Shader.TileMode.CLAMP);

                mPaint.setShader(mLinearGradient);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
