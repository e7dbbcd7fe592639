/*
 * Stores and reads string values in one private SharedPreferences file. Writes commit
 * synchronously, and reads treat an empty stored string the same as a missing key.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import java.util.Map;

/**
 * SharedPreferences helper class.
 */
public class PreferenceStore {
    private static final String PREF_NAME = "aldarex";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
    }

    private static Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    public static void putString(Context context, String key, String value) {
        Editor editor = getEditor(context);
        editor.putString(key, value);
        // commit writes before returning, so the value is saved by the time this call ends.
        editor.commit();
    }

    public static void putAll(Context context, Map<String, String> map) {
        Editor editor = getEditor(context);
        for (Map.Entry<String ,String> entry: map.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // All entries go into one editor and are committed together.
        editor.commit();
    }

    public static String getString(Context context, String key) {
        return getStringOrDefault(context, key, "");
    }

    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        // Example: a stored empty string with default n/a returns n/a; getString passes an empty
        // default, so a missing key gives an empty string.
        String value = getPreferences(context).getString(key, "");
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        return value;
    }

    /**
     * Overwrites entries of the given map in place and returns that same map; keys with no stored
     * value or an empty one keep what the map held.
     */
    public static Map<String, String> fillFromPreferences(Context context, Map<String, String> data) {
        SharedPreferences preferences = getPreferences(context);
        for (Map.Entry<String, String> entry: data.entrySet()) {
            String v = preferences.getString(entry.getKey(), "");
            if (!TextUtils.isEmpty(v)) {
                data.put(entry.getKey(), v);
            }
        }
        return data;
    }
}
