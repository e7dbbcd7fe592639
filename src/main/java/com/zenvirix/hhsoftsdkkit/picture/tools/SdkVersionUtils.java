/*
 * Two platform checks: running on API level 29 or later, and whether a Uri uses the content
 * scheme.
 */
package com.zenvirix.hhsoftsdkkit.picture.tools;

import android.net.Uri;
import android.os.Build;

public class SdkVersionUtils {
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static boolean isContentUri(Uri uri) {
        // The constant comes first, so a Uri without a scheme gives false.
        return "content".equals(uri.getScheme());
    }
}
