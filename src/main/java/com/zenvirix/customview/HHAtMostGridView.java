package com.zenvirix.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView as tall as all its rows, so it can sit inside a ScrollView.
 */
public class HHAtMostGridView extends GridView {
    public HHAtMostGridView(Context context) {
        super(context);
    }

    public HHAtMostGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
