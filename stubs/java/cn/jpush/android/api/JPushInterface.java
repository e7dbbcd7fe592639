/*
 * Stand-in for JPush's JPushInterface: the push service can't be had here. The registration id and the
 * alias are kept in the app's own preferences ("jpush"), and each result reaches the app's
 * JPushMessageReceiver as a broadcast.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.UUID;

public class JPushInterface {

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Registers this install once: a new registration id is made and kept, then onRegister and onConnected follow. */
    public static void init(Context context) {
        String rid = getRegistrationID(context);
        if (rid.isEmpty()) {
            rid = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs(context).edit().putString("rid", rid).apply();
        }
        if (debugMode) Log.d("JPush", "registration id " + rid);
        JPushMessageReceiver.deliver(context, "register", JPushMessageReceiver.EXTRA_REGISTRATION_ID, rid);
        JPushMessageReceiver.deliver(context, "connected", JPushMessageReceiver.EXTRA_CONNECTED, true);
    }

    /** "" until init has registered this install. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("rid", "");
    }

    /** Keeps the alias once registered; onAliasOperatorResult gets errorCode 0, or -1 before init. */
    public static void setAlias(Context context, int sequence, String alias) {
        boolean registered = !getRegistrationID(context).isEmpty();
        if (registered) {
            prefs(context).edit().putString("alias", alias).apply();
        }
        JPushMessageReceiver.deliver(context, "alias", JPushMessageReceiver.EXTRA_MESSAGE, alias,
                "sequence", sequence, "errorCode", registered ? 0 : -1);
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }
}
