// Stand-in for AndroidPicker's WheelView (cn.qqtheme.framework.widget): only the members this app calls.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

/** A wheel of text items (a NumberPicker) that reports the index the user scrolls to. */
public class WheelView extends NumberPicker {

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    /** Look of the lines around the selected item (NumberPicker draws its own). */
    public static class DividerConfig {
        public DividerConfig setRatio(float ratio) {
            return this;
        }
    }

    private OnItemSelectListener onItemSelectListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        super.setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onItemSelectListener != null) {
                    onItemSelectListener.onSelected(newVal);
                }
            }
        });
    }

    public void setItems(String[] items) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.length - 1));
        setDisplayedValues(items.length == 0 ? new String[]{""} : items);
    }

    public void setSelectedIndex(int index) {
        if (index >= getMinValue() && index <= getMaxValue()) {
            setValue(index);
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public void setCycleDisable(boolean cycleDisable) {
        setWrapSelectorWheel(!cycleDisable);
    }

    /** Text size in sp. */
    @Override
    public void setTextSize(float sizeSp) {
        super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics()));
    }

    /** NumberPicker draws every item in one colour: the focused one. */
    public void setTextColor(int normalColor, int focusColor) {
        // Below API 29 both colours are dropped, and normalColor always is, whereas
        // AndroidPicker's WheelView draws unselected items in normalColor.
        if (Build.VERSION.SDK_INT >= 29) {
            setTextColor(focusColor);
        }
    }

    public void setDividerColor(int color) {
        // NumberPicker's divider drawable comes from the theme; its colour stays.
    }

    /**
     * Empty, as are setRatio above and setUseWeight and setTextSizeAutoFit below, whereas
     * AndroidPicker's WheelView applies each of these settings when it lays out or draws its
     * items.
     */
    public void setDividerConfig(DividerConfig config) {
    }

    public void setUseWeight(boolean useWeight) {
    }

    public void setTextPadding(int padding) {
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }

    public void setTextSizeAutoFit(boolean autoFit) {
    }

    /** NumberPicker always shows three items. */
    public void setVisibleItemCount(int count) {
    }
}
