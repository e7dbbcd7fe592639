/*
 * Shared singleton for short toasts and at most one tracked progress dialog built in code. The
 * dialog's look comes from TitleBarManager.loadViewConfig: it uses the background resource when
 * set, otherwise a translucent rounded black box, and it uses themeColor for the text when set,
 * otherwise white. Each show should be paired with dismissProgressDialog, which also clears the
 * tracked reference.
 */
package com.zenvirix.hhsoftsdkkit.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvirix.hhsoftsdkkit.manager.TitleBarManager;
import com.zenvirix.hhsoftsdkkit.model.LoadViewConfig;

/**
 * Toasts and the one progress dialog shown while a request runs.
 */
public class LoadingDialogUtils {

    /**
     * Created eagerly. Every caller shares this instance's progressDialog field.
     */
    private static final LoadingDialogUtils INSTANCE = new LoadingDialogUtils();

    /**
     * The dialog shown last, or null after dismissal. Only one dialog is tracked at a time.
     */
    private Dialog progressDialog;

    public static LoadingDialogUtils getInstance() {
        return INSTANCE;
    }

    public void showToast(Context context, int msgRes) {
        showToast(context, context.getString(msgRes));
    }

    public void showToast(Context context, String msg) {
        // The application context is used, so the toast holds no reference to an activity.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * These overloads resolve string resources and default cancelable to true, then delegate to
     * the full method.
     */
    public void showProgressDialog(Context context, int msgRes) {
        showProgressDialog(context, context.getString(msgRes), true);
    }

    public void showProgressDialog(Context context, String msg) {
        showProgressDialog(context, msg, true);
    }

    public void showProgressDialog(Context context, int msgRes, boolean cancelable) {
        showProgressDialog(context, context.getString(msgRes), cancelable);
    }

    /**
     * Replaces a dialog that is still showing.
     */
    public void showProgressDialog(Context context, String msg, boolean cancelable) {
        dismissProgressDialog();
        LoadViewConfig style = TitleBarManager.loadViewConfig;
        int padding = DensityUtils.dip2px(context, 16);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        // The minimum width is seven paddings, 112 dp, so a short message still gets a box of
        // reasonable width.
        content.setMinimumWidth(padding * 7);
        if (style.loadingBackgroundRes != 0) {
            content.setBackgroundResource(style.loadingBackgroundRes);
        } else {
            GradientDrawable background = new GradientDrawable();
            // Alpha 0xB3 is 179 of 255, about 70% opaque black.
            background.setColor(0xB3000000);
            // The corner radius is half the padding, 8 dp.
            background.setCornerRadius(padding / 2f);
            content.setBackground(background);
        }
        content.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText(msg);
        // themeColor must be text Color.parseColor accepts, such as #RRGGBB; a malformed value
        // throws IllegalArgumentException here.
        message.setTextColor(TextUtils.isEmpty(style.themeColor) ? Color.WHITE : Color.parseColor(style.themeColor));
        message.setPadding(0, padding / 2, 0, 0);
        content.addView(message);

        progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(content);
        // The transparent window background removes the default dialog frame, so only the
        // content's own background shows.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(cancelable);
        // Touches outside never cancel the dialog, even when cancelable lets the back key do so.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was already cancelled by the user, so a later dismiss call
        // does nothing.
        progressDialog = null;
    }
}
