package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialog;

public class DialogHelper {
    /**
     * Message comes from the caller; button texts and colors are fixed resources. Clicks go to cb.
     */
    public static void showConfirmDialog(Context context, String message, HHSoftDialog.ClickCallback cb) {
        HHSoftDialog.Builder builder = new HHSoftDialog.Builder(context);
        builder.setMessage(message);
        builder.setNegativeBackgroundColor(2131099848);
        builder.setPositiveBackgroundColor(2131099844);
        builder.setNegativeText(2131689619);
        builder.setPositiveText(2131690232);
        builder.setOnClickListener(cb);
        builder.show();
    }

    /**
     * Positive opens this app's system settings page; only the negative button reaches cb. It is
     * not cancelable, so a button must be chosen.
     */
    public static void showSettingsDialog(final Context context, String tip, HHSoftDialog.ClickCallback cb) {
        HHSoftDialog.Builder builder = new HHSoftDialog.Builder(context);
        builder.setMessage(tip);
        builder.setMessageColor(2131099852);
        builder.setNegativeTextColor(2131099849);
        builder.setNegativeText(2131689619);
        builder.setPositiveTextColor(2131099762);
        builder.setPositiveText(2131690232);
        builder.setCancelable(false);
        builder.setOnPositiveClickListener((dialog, which) -> {
            dialog.dismiss();
            //进入设置界面
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The package: URI selects this app's details page.
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            // Needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Settings is not kept in the back stack or listed in recents after leaving.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        });
        builder.setOnNegativeClickListener(cb);
        builder.show();
    }
}
