/*
 * A ReplacementSpan that draws a tag as an outlined rounded box with centered text in front of a
 * TextView's content. setTagTextView fills the fields, either from the view's own metrics or from
 * a fixed size. It then measures the box width, wraps the tag and content in a SpannableString
 * with this span over the tag characters, and sets that on the view. Layout asks getSize for the
 * box width plus a right margin, and draw paints the box centered in the line. Each instance holds
 * the state for a single tag, so reusing it overwrites the earlier tag's values.
 */
package com.brilelin.mallchild.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;

public class IconTextSpan extends ReplacementSpan {

    private float mBgHeight;
    private String mBgColor;
    private Paint mBgPaint;
    private String mText;
    private float mBgWidth;
    private Paint mTextPaint;
    private float mTextSize;
    private String mTextColor;
    private float mRadius;
    private float mRightMargin;
    private static final float TEXT_LINE_MULT = 1.2F;
    private int radius ;

    public void setTagTextView(TextView view, String text, String spaces, String bgColor, String textColor, int radius) {
        // The 1.2 line multiplier is undone when the box height is computed as line height / 1.2,
        // so the box fits the unscaled line.
        view.setLineSpacing(view.getLineSpacingExtra(), TEXT_LINE_MULT);
        // This must come before initDefaultValue, which turns radius into mRadius in pixels.
        this.radius = radius;
        initDefaultValue(bgColor, textColor, text, view);
        // This runs after initDefaultValue because the measurement needs mTextSize and mBgHeight.
        mBgWidth = caculateBgWidth(text);
        initPaint();
        // The first argument is the tag, so text becomes the boxed tag and spaces the plain
        // content that follows it.
        SpannableString spannableString = getSpannableString((int) (view.getTextSize() - ConvertUtils.sp2px(2)), text, spaces);
        view.setText(spannableString);
    }

    public void setTagTextView(TextView view, String text, String spaces, String bgColor, String textColor, int radius, int textSize) {
        view.setLineSpacing(4, TEXT_LINE_MULT);
        this.radius = radius;
        initDefaultValue(bgColor, textColor, text, textSize);
        mBgWidth = caculateBgWidth(text);
        initPaint();
        SpannableString spannableString = getSpannableString(text, spaces);
        view.setText(spannableString);
    }

    public SpannableString getSpannableString(int textSize, String tags, String content) {
        SpannableString span = new SpannableString(tags + content);
        // The span covers only the tag characters: with tags "NEW" and content "Shoes" it covers
        // indices 0 to 3, and "Shoes" renders as normal text.
        span.setSpan(this, 0, tags.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public SpannableString getSpannableString(String tags, String content) {
        SpannableString span = new SpannableString(tags + content);
        span.setSpan(this, 0, tags.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    private void initPaint() {
        //背景的画笔
        mBgPaint = new Paint();
        // Color.parseColor throws IllegalArgumentException on a malformed color string, such as
        // one without a leading "#".
        mBgPaint.setColor(Color.parseColor(mBgColor));
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setAntiAlias(true);

        //文字的画笔
        mTextPaint = new TextPaint();
        mTextPaint.setColor(Color.parseColor(mTextColor));
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The view-based variant: the box is the line height without spacing, the margin is 2dp, and
     * the text is 2sp smaller than the view's text.
     */
    private void initDefaultValue(String bgColor, String textColor, String text, TextView textView) {
        //背景颜色
        mBgColor = bgColor;
        //内容
        mText = text;
        //背景高度
        mBgHeight = textView.getLineHeight() / TEXT_LINE_MULT;
        //右边隔开间距
        mRightMargin = ConvertUtils.dp2px(2);
        //圆角大小
        mRadius = ConvertUtils.dp2px(radius);
        //字体大小，比TextView中的字体小2sp
        mTextSize = textView.getTextSize() - ConvertUtils.sp2px(2);
        //字体颜色
        mTextColor = textColor;
    }

    /**
     * The fixed-size variant: the box is 15dp high, the margin is 4dp, and the text size comes
     * from the textSize argument in sp.
     */
    private void initDefaultValue(String bgColor, String textColor, String text , int textSize) {
        //背景颜色
        mBgColor = bgColor;
        //内容
        mText = text;
        //背景高度
        mBgHeight = ConvertUtils.dp2px(15);
        //右边隔开间距
        mRightMargin = ConvertUtils.dp2px(4);
        //圆角大小
        mRadius = ConvertUtils.dp2px(radius);
        //字体大小
        mTextSize = ConvertUtils.sp2px(textSize);
        //字体颜色
        mTextColor = textColor;
    }

    /**
     * Only the text drawn on the next draw changes; mBgWidth keeps the width measured at setup.
     */
    public void setTextSize(float size) {
        mTextSize = ConvertUtils.sp2px(size);
    }

    /**
     * For text of two or more characters, the width is the measured text bounds plus 8 × 1.5dp =
     * 12dp of padding. For example, 40px bounds at density 2 give 40 + 24 = 64px. One character or
     * an empty string gives a square box of mBgHeight.
     */
    private float caculateBgWidth(String text) {
        float width = 0;
        if (text.length() > 1) {
            Rect rect = new Rect();
            Paint p = new Paint();
            p.setTextSize(mTextSize);
            p.getTextBounds(text, 0, text.length(), rect);
            float px = ConvertUtils.dp2px(1.5F);
            width = rect.width() + px * 8;
        } else {
            width = mBgHeight;
        }
        return width;
    }

    /**
     * This changes the gap that getSize reports after the box, which moves the following content.
     */
    public void setRightMarginDpValue(int dpValue) {
        mRightMargin = ConvertUtils.dp2px(dpValue);
    }

    /**
     * fm is left untouched, so the span does not change the line's height; the width is truncated
     * to an int.
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) (mBgWidth + mRightMargin);
    }

    /**
     * The box is centered vertically in the host font's line. For example, ascent -30, descent 8
     * and mBgHeight 30 give v = 4; with y = 100 the box top is 74 and its bottom is 104.
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        //背景的画笔2
        Paint bgPaint = new Paint();
        bgPaint.setColor(Color.parseColor(mBgColor));
        // The box is only outlined with a 2px stroke, not filled, and it starts 2px right of x.
        bgPaint.setStrokeWidth(2.0f);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setFakeBoldText(true);
        bgPaint.setAntiAlias(true);
        Paint.FontMetrics fm = paint.getFontMetrics();
        //背景在文字行内垂直居中的偏移量
        float v = (fm.descent - fm.ascent - mBgHeight) / 2;
        //文本baseline调整后的y
        float scaleY = y + v + fm.ascent;

        //画背景
        RectF rect = new RectF(x + 2, scaleY, x + mBgWidth, scaleY + mBgHeight);
        canvas.drawRoundRect(rect, mRadius, mRadius, bgPaint);

        //文字的画笔
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.parseColor(mTextColor));
        textPaint.setTextSize(mTextSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textH = fontMetrics.bottom - fontMetrics.top;
        // The text is centered in the box: the baseline sits at the box top plus half the spare
        // height, offset by -top, which is positive because top is negative.
        float textBaseY = scaleY + (mBgHeight - textH) / 2 - fontMetrics.top;

        //画文字
        canvas.drawText(mText, x + mBgWidth / 2, textBaseY, textPaint);
    }
}
