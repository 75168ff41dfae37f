// Stand-in for jaaksi PickerView (org.jaaksi.pickerview): only the members this app calls.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.widget.NumberPicker;

/** One scrollable column of texts (a NumberPicker showing the given items). */
public class PickerView extends NumberPicker {

    public static int sDefaultVisibleItemCount = 5;
    /** Row height in dp. */
    public static int sDefaultItemSize = 50;
    public static boolean sDefaultIsCirculation = false;
    /** Text sizes in sp. */
    public static int sOutTextSize = 14;
    public static int sCenterTextSize = 14;
    public static int sCenterColor = 0xFF333333;
    public static int sOutColor = 0xFF999999;

    private boolean empty = true;

    public PickerView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(sDefaultIsCirculation);
        setTextSize(sOutTextSize, sCenterTextSize);
        setColor(sCenterColor, sOutColor);
        setItems(new CharSequence[0]);
    }

    /** Shows these items and selects the first; an empty list shows one blank row. */
    public void setItems(CharSequence[] items) {
        empty = items.length == 0;
        String[] texts = new String[empty ? 1 : items.length];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = empty || items[i] == null ? "" : items[i].toString();
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(0);
        setWrapSelectorWheel(sDefaultIsCirculation);
    }

    /** Index of the selected item, or -1 when the column is empty. */
    public int getSelectedPosition() {
        return empty ? -1 : getValue();
    }

    public void setSelectedPosition(int position) {
        if (!empty && position >= getMinValue() && position <= getMaxValue()) {
            setValue(position);
        }
    }

    public void setCenterDecoration(DefaultCenterDecoration centerDecoration) {
        if (Build.VERSION.SDK_INT >= 29) {
            setSelectionDividerHeight(centerDecoration.getLineWidthPx());
        }
        invalidate();
    }

    /** The selected row uses centerTextSize (sp); NumberPicker draws all rows in one size. */
    public void setTextSize(int outTextSize, int centerTextSize) {
        // Below API 29 this stub applies no size at all, and outTextSize is never used, whereas
        // the library's PickerView draws its own rows in both sizes on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, centerTextSize,
                    getResources().getDisplayMetrics()));
        }
    }

    public void setColor(int centerColor, int outColor) {
        // Only the centre colour is used, and only from API 29; the library's PickerView also
        // colours the outer rows with outColor.
        if (Build.VERSION.SDK_INT >= 29) {
            setTextColor(centerColor);
        }
    }

    /** NumberPicker always shows three rows, so the count is not applied. */
    public void setVisibleItemCount(int visibleItemCount) {
    }
}
