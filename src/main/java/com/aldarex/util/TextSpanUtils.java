/*
 * Shrinks the first character, and everything from the last "/" to the end, to 70% size; for
 * example "$12/km" shows "$" and "/km" smaller. Null views or empty text are skipped.
 */
package com.aldarex.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

public class TextSpanUtils {
    public static void applyRelativeSizeSpans(TextView textView, String text) {
        if (null == textView || TextUtils.isEmpty(text)) {
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        int location = text.lastIndexOf("/");
        RelativeSizeSpan one = new RelativeSizeSpan(0.7f);
        // A second span object is needed because setting the same span again only moves it to the
        // new range.
        RelativeSizeSpan two = new RelativeSizeSpan(0.7f);
        spannableString.setSpan(one, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 没有"/"时不缩小后半部分
        if (location >= 0) {
            spannableString.setSpan(two, location, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }
}
