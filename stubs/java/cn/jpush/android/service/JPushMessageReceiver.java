/*
 * Stand-in for JPush's JPushMessageReceiver: the push service can't be had here, so a message is
 * "delivered" by a broadcast with action {@link #ACTION} (the app's manifest declares its subclass for
 * it) whose extra {@link #EVENT} names the callback: message, arrived, opened, dismissed, action,
 * settings, command, register, connected, alias, tag, checkTag, mobile. The other extras carry the
 * message: see {@link #onReceive}.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EVENT = "cn.jpush.android.EVENT";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_CONNECTED = "cn.jpush.android.CONNECTED";

    /** Sends an event to this app's receiver; extras are given as key, value pairs (String, Integer or Boolean values). */
    public static void deliver(Context context, String event, Object... extras) {
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName()).putExtra(EVENT, event);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            String key = (String) extras[i];
            Object value = extras[i + 1];
            if (value instanceof Integer) intent.putExtra(key, (int) (Integer) value);
            else if (value instanceof Boolean) intent.putExtra(key, (boolean) (Boolean) value);
            else intent.putExtra(key, (String) value);
        }
        context.sendBroadcast(intent);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing event extra becomes the text "null", which only logs the default warning.
        String event = String.valueOf(intent.getStringExtra(EVENT));
        NotificationMessage notification = new NotificationMessage(intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_ALERT));
        // A missing errorCode extra reads as 0, which JPush treats as success, whereas the SDK
        // reports the push service's actual result.
        JPushMessage result = new JPushMessage(intent.getStringExtra(EXTRA_MESSAGE),
                intent.getIntExtra("sequence", 0), intent.getIntExtra("errorCode", 0));
        switch (event) {
            case "message": onMessage(context, new CustomMessage(intent.getStringExtra(EXTRA_MESSAGE))); break;
            case "arrived": onNotifyMessageArrived(context, notification); break;
            case "opened": onNotifyMessageOpened(context, notification); break;
            case "dismissed": onNotifyMessageDismiss(context, notification); break;
            case "action": onMultiActionClicked(context, intent); break;
            case "settings": onNotificationSettingsCheck(context, intent.getBooleanExtra("isOn", false), intent.getIntExtra("source", 0)); break;
            case "command": onCommandResult(context, new CmdMessage(intent.getIntExtra("cmd", 0), intent.getStringExtra(EXTRA_MESSAGE))); break;
            case "register": onRegister(context, intent.getStringExtra(EXTRA_REGISTRATION_ID)); break;
            case "connected": onConnected(context, intent.getBooleanExtra(EXTRA_CONNECTED, false)); break;
            case "alias": onAliasOperatorResult(context, result); break;
            case "tag": onTagOperatorResult(context, result); break;
            case "checkTag": onCheckTagOperatorResult(context, result); break;
            case "mobile": onMobileNumberOperatorResult(context, result); break;
            default: Log.w("JPush", "unknown event " + event);
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        Log.i("JPush", "notification settings on: " + isOn + ", source: " + source);
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
