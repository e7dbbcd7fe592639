/*
 * Stand-in for the maker's app-update service, which the code names nowhere and which can't be
 * had: it knows of no newer version, so the installed one is always the newest. A check the user
 * asked for says so; a silent check shows nothing.
 */
package com.zenvirix.utils.version;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class UpdateChecker {
    private static final UpdateChecker INSTANCE = new UpdateChecker();

    public static UpdateChecker getInstance() {
        return INSTANCE;
    }

    /**
     * @param showTip true when the user asked, so that "already the newest" is shown
     */
    public void checkVersion(Context context, Activity activity, boolean showTip) {
        if (showTip && !activity.isFinishing()) {
            Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
