/*
 * Builds a dialog in code: a centred message above a row of two equal-width buttons, negative on
 * the left and positive on the right. Builder collects resource ids, the message, cancelability
 * and callbacks. show reads them, creates and displays a new dialog on each call, and returns it.
 * A resource field left at 0 falls back to the built-in text or color.
 */
package com.zenvirix.hhsoftsdkkit.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;

/**
 * A message with a negative and a positive button. A tap goes to the button's own callback, else
 * to the common one; the callback dismisses the dialog. A button with no callback dismisses it.
 */
public class HHSoftDialog extends Dialog {

    /**
     * Receives the dialog itself, so the handler can dismiss it, and which button was tapped.
     */
    public interface ClickCallback {
        void onClick(HHSoftDialog dialog, HHSoftDialogActionEnum which);
    }

    /**
     * Private, so dialogs come only from Builder.show.
     */
    private HHSoftDialog(Context context) {
        super(context);
    }

    /**
     * Colors and texts are resource ids.
     */
    public static class Builder {
        private final Context context;
        private String message;
        /**
         * For each of these resource fields, 0 means unset and show substitutes a fallback.
         */
        private int messageColor, negativeText, positiveText, negativeTextColor, positiveTextColor,
                negativeBackgroundColor, positiveBackgroundColor;
        /**
         * True lets the back key cancel the dialog. False blocks back and outside touches, so only
         * a button can close it.
         */
        private boolean cancelable = true;
        /**
         * Each button resolves its handler once in show, so setting these after show has no effect
         * on that dialog.
         */
        private ClickCallback onClick, onPositiveClick, onNegativeClick;

        public Builder(Context context) {
            this.context = context;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMessageColor(int colorRes) {
            this.messageColor = colorRes;
        }

        public void setNegativeText(int textRes) {
            this.negativeText = textRes;
        }

        public void setPositiveText(int textRes) {
            this.positiveText = textRes;
        }

        public void setNegativeTextColor(int colorRes) {
            this.negativeTextColor = colorRes;
        }

        public void setPositiveTextColor(int colorRes) {
            this.positiveTextColor = colorRes;
        }

        public void setNegativeBackgroundColor(int colorRes) {
            this.negativeBackgroundColor = colorRes;
        }

        public void setPositiveBackgroundColor(int colorRes) {
            this.positiveBackgroundColor = colorRes;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public void setOnClickListener(ClickCallback callback) {
            this.onClick = callback;
        }

        public void setOnPositiveClickListener(ClickCallback callback) {
            this.onPositiveClick = callback;
        }

        public void setOnNegativeClickListener(ClickCallback callback) {
            this.onNegativeClick = callback;
        }

        /**
         * Reads the builder's current values; later setter calls affect only later shows. Each
         * call creates a new dialog, so calling it twice shows two dialogs.
         */
        public HHSoftDialog show() {
            HHSoftDialog dialog = new HHSoftDialog(context);
            int padding = DensityUtils.dip2px(context, 16);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            // The minimum width is 17 paddings, 272 dp.
            root.setMinimumWidth(padding * 17);
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setGravity(Gravity.CENTER);
            // The vertical padding is one and a half paddings; with integer math, a 44-pixel
            // padding gives 66.
            messageView.setPadding(padding, padding * 3 / 2, padding, padding * 3 / 2);
            messageView.setTextColor(color(messageColor, Color.DKGRAY));
            root.addView(messageView);
            LinearLayout buttons = new LinearLayout(context);
            root.addView(buttons);
            // Added first, so it sits on the left. The literal strings are used when no text
            // resource is set.
            button(dialog, buttons, negativeText, "取消", negativeTextColor, negativeBackgroundColor, HHSoftDialogActionEnum.NEGATIVE, onNegativeClick);
            button(dialog, buttons, positiveText, "确定", positiveTextColor, positiveBackgroundColor, HHSoftDialogActionEnum.POSITIVE, onPositiveClick);
            // requestWindowFeature must run before setContentView, or Android throws
            // AndroidRuntimeException.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            dialog.show();
            return dialog;
        }

        private void button(HHSoftDialog dialog, LinearLayout parent, int textRes, String defaultText, int textColor,
                            int backgroundColor, HHSoftDialogActionEnum which, ClickCallback own) {
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, DensityUtils.dip2px(context, 12), 0, DensityUtils.dip2px(context, 12));
            button.setText(textRes != 0 ? context.getString(textRes) : defaultText);
            // Positive text defaults to white only when the button has its own background color;
            // otherwise it is dark gray.
            button.setTextColor(color(textColor, which == HHSoftDialogActionEnum.POSITIVE && backgroundColor != 0 ? Color.WHITE : Color.DKGRAY));
            // A button without a background resource gets light gray.
            button.setBackgroundColor(color(backgroundColor, Color.parseColor("#EEEEEE")));
            // The button's own handler is chosen first, then the shared one; null when neither is
            // set.
            ClickCallback callback = own != null ? own : onClick;
            button.setOnClickListener(v -> {
                // A handler receives the tap instead of a dismissal, so the dialog stays open
                // until the handler dismisses it.
                if (callback != null) {
                    callback.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
            // Zero width with weight 1 gives each button an equal half of the row.
            parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }

        private int color(int colorRes, int fallback) {
            // ContextCompat.getColor resolves the resource against the current theme; an unknown
            // id throws Resources.NotFoundException.
            return colorRes != 0 ? ContextCompat.getColor(context, colorRes) : fallback;
        }
    }
}
