/* Stand-in for Android-PickerView's options: what a builder was told, handed to the picker it builds. */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /** Which of year, month, day, hour, minute, second are picked. */
    public boolean[] type = {true, true, true, false, false, false};
    /** Unit text after each of the six wheels. */
    public String[] labels = {"", "", "", "", "", ""};
    public String titleText;
    public int cancelColor;
    public int submitColor;
    public int titleColor;
    /** Kept only: the platform's wheel has a fixed row spacing. */
    public float lineSpacingMultiplier = 1f;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
