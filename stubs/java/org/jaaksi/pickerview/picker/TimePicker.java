// Stand-in for jaaksi PickerView (org.jaaksi.pickerview): only the members this app calls.
package org.jaaksi.pickerview.picker;

import android.content.Context;
import android.widget.NumberPicker;

import org.jaaksi.pickerview.widget.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Date/time columns chosen by the type bits (year 1, month 2, day 4, hour 8, minute 16) within a range. */
public class TimePicker extends BasePicker {

    public static final int TYPE_YEAR = 1;
    public static final int TYPE_MONTH = 2;
    public static final int TYPE_DAY = 4;
    public static final int TYPE_HOUR = 8;
    public static final int TYPE_MINUTE = 16;

    private static final int[] TYPES = {TYPE_YEAR, TYPE_MONTH, TYPE_DAY, TYPE_HOUR, TYPE_MINUTE};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    /** Text of one value; position is its index in the column. */
    public interface Formatter {
        CharSequence format(TimePicker picker, int type, int position, long value);
    }

    public static class DefaultFormatter implements Formatter {
        @Override
        public CharSequence format(TimePicker picker, int type, int position, long value) {
            return type == TYPE_YEAR ? String.valueOf(value) : String.format(Locale.getDefault(), "%02d", value);
        }
    }

    private final Builder builder;
    private final List<Integer> columnTypes = new ArrayList<>();
    private final List<PickerView> columns = new ArrayList<>();
    private final List<List<Long>> columnValues = new ArrayList<>();
    private final Calendar selected = Calendar.getInstance();

    private TimePicker(Builder builder) {
        super(builder.context, builder.interceptor);
        this.builder = builder;
        for (int type : TYPES) {
            if ((builder.type & type) != 0) {
                columnTypes.add(type);
                PickerView view = addPicker();
                view.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        readColumns();
                        fillColumns();
                    }
                });
                columns.add(view);
                columnValues.add(new ArrayList<Long>());
            }
        }
        setSelectedDate(System.currentTimeMillis());
    }

    public void setSelectedDate(long millis) {
        selected.setTimeInMillis(Math.max(builder.startMillis, Math.min(builder.endMillis, millis)));
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        fillColumns();
    }

    private static long valueOf(int type, Calendar calendar) {
        long value = calendar.get(FIELDS[indexOf(type)]);
        return type == TYPE_MONTH ? value + 1 : value;
    }

    private static int indexOf(int type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == type) {
                return i;
            }
        }
        return -1;
    }

    /** Puts each column's selected value into the calendar (day clamped to the month's length). */
    private void readColumns() {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < columns.size(); i++) {
            int type = columnTypes.get(i);
            long value = columnValues.get(i).get(Math.max(0, columns.get(i).getSelectedPosition()));
            if (type == TYPE_DAY) {
                day = (int) value;
            } else {
                selected.set(FIELDS[indexOf(type)], (int) (type == TYPE_MONTH ? value - 1 : value));
            }
        }
        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private void fillColumns() {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(builder.startMillis);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(builder.endMillis);
        for (int i = 0; i < columns.size(); i++) {
            int type = columnTypes.get(i);
            List<Long> values = columnValues.get(i);
            values.clear();
            switch (type) {
                case TYPE_YEAR:
                    for (long y = start.get(Calendar.YEAR); y <= end.get(Calendar.YEAR); y++) {
                        values.add(y);
                    }
                    break;
                case TYPE_MONTH:
                    for (long m = 1; m <= 12; m++) {
                        values.add(m);
                    }
                    break;
                case TYPE_DAY:
                    for (long d = 1; d <= selected.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
                        values.add(d);
                    }
                    break;
                case TYPE_HOUR:
                    for (long h = 0; h < 24; h++) {
                        values.add(h);
                    }
                    break;
                default:
                    for (long m = 0; m < 60; m += Math.max(1, builder.minuteOffset)) {
                        values.add(m);
                    }
            }
            CharSequence[] texts = new CharSequence[values.size()];
            int selectedPosition = 0;
            long current = valueOf(type, selected);
            for (int j = 0; j < texts.length; j++) {
                texts[j] = builder.formatter.format(this, type, j, values.get(j));
                if (values.get(j) <= current) {
                    selectedPosition = j;
                }
            }
            columns.get(i).setItems(texts);
            columns.get(i).setSelectedPosition(selectedPosition);
        }
    }

    @Override
    protected void onConfirm() {
        readColumns();
        long millis = Math.max(builder.startMillis, Math.min(builder.endMillis, selected.getTimeInMillis()));
        if (builder.listener != null) {
            builder.listener.onTimeSelect(this, new Date(millis));
        }
    }

    public static class Builder {
        private final Context context;
        private final int type;
        private final OnTimeSelectListener listener;
        private Interceptor interceptor;
        private Formatter formatter = new DefaultFormatter();
        private long startMillis;
        private long endMillis;
        private int minuteOffset = 1;

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            this.context = context;
            this.type = type;
            this.listener = listener;
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -50);
            startMillis = calendar.getTimeInMillis();
            calendar.add(Calendar.YEAR, 100);
            endMillis = calendar.getTimeInMillis();
        }

        public Builder setRangDate(long startMillis, long endMillis) {
            this.startMillis = startMillis;
            this.endMillis = endMillis;
            return this;
        }

        public Builder setTimeMinuteOffset(int offset) {
            this.minuteOffset = offset;
            return this;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder setFormatter(Formatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public TimePicker create() {
            return new TimePicker(this);
        }
    }
}
