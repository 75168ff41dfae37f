// Stand-in for jaaksi PickerView (org.jaaksi.pickerview): only the members this app calls.
package org.jaaksi.pickerview.picker;

import android.content.Context;
import android.widget.NumberPicker;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.widget.PickerView;

import java.util.List;

/**
 * Linked option columns: column 0 lists the data, each next column lists the subs of the
 * option selected in the column before it.
 */
public class OptionPicker extends BasePicker {

    public interface OnOptionSelectListener {
        void onOptionSelect(OptionPicker picker, int[] selectedPosition, OptionDataSet[] selectedOptions);
    }

    private final PickerView[] pickers;
    private final OnOptionSelectListener listener;
    private List<? extends OptionDataSet> data;

    private OptionPicker(Builder builder) {
        super(builder.context, builder.interceptor);
        this.listener = builder.listener;
        pickers = new PickerView[builder.hierarchy];
        for (int i = 0; i < pickers.length; i++) {
            final int column = i;
            pickers[i] = addPicker();
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillFrom(column + 1);
                }
            });
        }
    }

    public void setData(List<? extends OptionDataSet> data) {
        this.data = data;
        fillFrom(0);
    }

    /** Options currently listed in a column. */
    private List<? extends OptionDataSet> optionsOf(int column) {
        List<? extends OptionDataSet> options = data;
        for (int i = 0; i < column && options != null; i++) {
            int pos = pickers[i].getSelectedPosition();
            options = pos < 0 || pos >= options.size() || options.get(pos) == null ? null : options.get(pos).getSubs();
        }
        return options;
    }

    /** Refills the columns from {@code column} on, each at its first option. */
    private void fillFrom(int column) {
        for (int i = column; i < pickers.length; i++) {
            List<? extends OptionDataSet> options = optionsOf(i);
            CharSequence[] texts = new CharSequence[options == null ? 0 : options.size()];
            for (int j = 0; j < texts.length; j++) {
                texts[j] = options.get(j) == null ? "" : options.get(j).getCharSequence();
            }
            pickers[i].setItems(texts);
        }
    }

    @Override
    protected void onConfirm() {
        if (listener == null) {
            return;
        }
        int[] positions = new int[pickers.length];
        OptionDataSet[] selected = new OptionDataSet[pickers.length];
        for (int i = 0; i < pickers.length; i++) {
            List<? extends OptionDataSet> options = optionsOf(i);
            positions[i] = pickers[i].getSelectedPosition();
            if (options != null && positions[i] >= 0 && positions[i] < options.size()) {
                selected[i] = options.get(positions[i]);
            }
        }
        listener.onOptionSelect(this, positions, selected);
    }

    public static class Builder {
        private final Context context;
        private final int hierarchy;
        private final OnOptionSelectListener listener;
        private Interceptor interceptor;

        public Builder(Context context, int hierarchy, OnOptionSelectListener listener) {
            this.context = context;
            this.hierarchy = hierarchy;
            this.listener = listener;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public OptionPicker create() {
            return new OptionPicker(this);
        }
    }
}
