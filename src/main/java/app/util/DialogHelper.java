/*
 * Static helpers that build two-button dialogs with fixed colors and cancel and confirm labels.
 * The first hands the caller's callback to the dialog's click listener; the second opens this
 * app's system settings page on confirm and passes only the cancel button to the caller's
 * callback.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialog;
import com.aldarex.R;

public class DialogHelper {
    /**
     * Colors and labels are fixed here; only the message text and the click callback vary per
     * call.
     */
    public static void showConfirmDialog(Context context, String message, HHSoftDialog.ClickCallback cb) {
        HHSoftDialog.Builder builder = new HHSoftDialog.Builder(context);
        builder.setMessage(message);
        builder.setNegativeBackgroundColor(R.color.dialog_negative_bg);
        builder.setPositiveBackgroundColor(R.color.dialog_positive_bg);
        builder.setNegativeText(R.string.cancel);
        builder.setPositiveText(R.string.confirm);
        builder.setOnClickListener(cb);
        builder.show();
    }

    public static void showSettingsDialog(final Context context, String tip, HHSoftDialog.ClickCallback cb) {
        HHSoftDialog.Builder builder = new HHSoftDialog.Builder(context);
        builder.setMessage(tip);
        builder.setMessageColor(R.color.dialog_message_text);
        builder.setNegativeTextColor(R.color.dialog_negative_text);
        builder.setNegativeText(R.string.cancel);
        builder.setPositiveTextColor(R.color.base_main_color);
        builder.setPositiveText(R.string.confirm);
        // Made not cancelable, so the dialog is meant to be closed through one of its two buttons.
        builder.setCancelable(false);
        // Confirm dismisses the dialog and opens this app's details page in system settings; the
        // passed callback is not called for it.
        builder.setOnPositiveClickListener((dialog, which) -> {
            dialog.dismiss();
            //进入设置界面
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The package URI names this app, so settings opens its own details page.
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            // NEW_TASK lets the activity start from a context that is not an activity; the other
            // two flags keep the settings screen out of history and the recents list.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        });
        builder.setOnNegativeClickListener(cb);
        builder.show();
    }
}
