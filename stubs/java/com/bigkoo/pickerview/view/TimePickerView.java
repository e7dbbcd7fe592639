/*
 * Stand-in for Android-PickerView's TimePickerView: one wheel for each field the type shows (year,
 * month, day, hour, minute, second), kept inside the range; confirm reports the chosen time.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private Calendar picked;

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    @Override
    protected View createWheels() {
        picked = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        clamp();
        LinearLayout row = new LinearLayout(options.context);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) continue;
            final int field = FIELDS[i];
            final String label = options.labels[i] == null ? "" : options.labels[i];
            NumberPicker wheel = new NumberPicker(options.context);
            wheel.setFormatter(value -> value + label);
            wheel.setOnValueChangedListener((picker, oldValue, newValue) -> set(field, newValue - shift(field)));
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        refresh();
        return row;
    }

    /** Sets one field; the day stays within the new month and the time within the range. */
    private void set(int field, int value) {
        int day = field == Calendar.DAY_OF_MONTH ? value : picked.get(Calendar.DAY_OF_MONTH);
        picked.set(Calendar.DAY_OF_MONTH, 1);
        if (field != Calendar.DAY_OF_MONTH) picked.set(field, value);
        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clamp();
        refresh();
    }

    private void clamp() {
        if (options.startDate != null && picked.before(options.startDate)) picked = (Calendar) options.startDate.clone();
        if (options.endDate != null && picked.after(options.endDate)) picked = (Calendar) options.endDate.clone();
    }

    private void refresh() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) continue;
            int field = FIELDS[i];
            wheels[i].setMaxValue(field == Calendar.YEAR && options.endDate != null ? options.endDate.get(Calendar.YEAR)
                    : field == Calendar.YEAR ? 2100 : picked.getActualMaximum(field) + shift(field));
            wheels[i].setMinValue(field == Calendar.YEAR && options.startDate != null ? options.startDate.get(Calendar.YEAR)
                    : field == Calendar.YEAR ? 1900 : picked.getActualMinimum(field) + shift(field));
            wheels[i].setValue(picked.get(field) + shift(field));
        }
    }

    /** The month wheel shows 1-12 for Calendar's 0-11. */
    private static int shift(int field) {
        return field == Calendar.MONTH ? 1 : 0;
    }

    @Override
    protected void onSubmit() {
        // The view is always null here, while the library passes the confirm button that was
        // clicked.
        options.timeSelectListener.onTimeSelect(picked.getTime(), null);
    }
}
