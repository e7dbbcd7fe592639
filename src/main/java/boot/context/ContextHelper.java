package boot.context;

import android.content.Context;

/**
 * Holds the application context, handed in from HuahanApplication.attachBaseContext before
 * onCreate runs.
 */
public class ContextHelper {
    private static Context context;

    public static void attach(Context application) {
        context = application;
    }
}
