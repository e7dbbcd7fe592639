package app.util;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * EditText input helper class.
 */
public class EditTextUtil {
    /**
     * Adds a filter to the field's own filters that rejects any edit leaving more than digits
     * places after the decimal point, whether typed or pasted.
     */
    public static void limitDecimalPlaces(EditText editText, final int digits) {
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = (source, start, end, dest, dstart, dend) -> {
            String text = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            int dot = text.indexOf('.');
            // null keeps the edit, "" drops it.
            return dot >= 0 && text.length() - dot - 1 > digits ? "" : null;
        };
        editText.setFilters(filters);
    }
}
