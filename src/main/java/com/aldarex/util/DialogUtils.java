/*
 * Shows two centered, wrap-content dialogs, each reporting to a StringCallback: one asks for text
 * input, the other only for a confirmation. Listeners are attached after show, and each button
 * closes its own dialog.
 */
package com.aldarex.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.aldarex.R;
import com.aldarex.callback.StringCallback;

public class DialogUtils {

    public static void showInputDialog(final Context context, final StringCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.dialogNoBgDimEnabledStyle);
        View v = View.inflate(context, R.layout.dialog_input, null);
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        // 将dialog显示在屏幕中央
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        final EditText editExtract = v.findViewById(R.id.edit_extract);
        dialog.findViewById(R.id.tv_accept).setOnClickListener(new View.OnClickListener() {// 确认
            @Override
            public void onClick(View v) {
                // The input is trimmed, so text of only spaces counts as empty. In that case the
                // toast is shown and the dialog stays open for another try.
                String value = editExtract.getText().toString().trim();
                if (!TextUtils.isEmpty(value)) {
                    // The dialog is dismissed before the callback runs, so the callback acts with
                    // this dialog already closed.
                    dialog.dismiss();
                    callback.onResult(value);
                } else {
                    LoadingDialogUtils.getInstance().showToast(context, R.string.please_input_code);
                }
            }
        });
        dialog.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {// 取消
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling the callback, so callers hear only
                // about a non-empty input.
                dialog.dismiss();
            }
        });
    }

    public static void showConfirmDialog(Context context, final StringCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.dialogNoBgDimEnabledStyle);
        View v = View.inflate(context, R.layout.dialog_receipt_confirm, null);
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        // 将dialog显示在屏幕中央
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        dialog.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {// 取消
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_receipt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // There is no value to report, so the callback gets an empty string and being
                // called is the confirmation. Closing through tv_close never calls it.
                callback.onResult("");
            }
        });
    }


}
