/* Stand-in for Android-PickerView's BasePickerView: shows the wheels in a dialog with cancel and confirm. */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions options;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
    }

    protected abstract View createWheels();

    protected abstract void onSubmit();

    public void show() {
        SpannableString title = options.titleText == null ? null : new SpannableString(options.titleText);
        if (title != null && options.titleColor != 0) {
            title.setSpan(new ForegroundColorSpan(options.titleColor), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The wheels are shown in a platform AlertDialog with its standard Cancel and OK buttons,
        // unlike the library, which by default slides its own panel in from the bottom of the
        // screen.
        AlertDialog dialog = new AlertDialog.Builder(options.context).setTitle(title).setView(createWheels())
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> onSubmit()).show();
        if (options.cancelColor != 0) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(options.cancelColor);
        if (options.submitColor != 0) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(options.submitColor);
    }
}
