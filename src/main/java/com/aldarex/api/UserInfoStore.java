/*
 * Keeps the logged-in user's object in memory and in a private preferences file, stored as a
 * serialized string under the key "lianuser". init must run once before getInstance is used; until
 * then getInstance returns null. Reads load the object lazily from preferences and cache it,
 * writes update both copies, and every method is synchronized on the one instance.
 */
package com.aldarex.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.aldarex.model.UserInfoObj;
import com.aldarex.util.ObjectSerializer;

import java.io.IOException;

public class UserInfoStore {
    private UserInfoObj userInfo = null;
    private final SharedPreferences preferences;

    @SuppressLint("WrongConstant")
    public UserInfoStore(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, passed as a literal.
        preferences = context.getSharedPreferences("lian", 0);
    }

    private static UserInfoStore instance = null;

    public synchronized static UserInfoStore getInstance() {
        return instance;
    }

    public synchronized static void init(Context context) {
        if (null == instance) {
            instance = new UserInfoStore(context);
        }
    }

    /**
     * 清除用户信息
     */
    public synchronized void clearUserInfo() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("lianuser", "");
        editor.apply();

        userInfo = null;
    }

    public synchronized UserInfoObj getUserInfo() {
        // The cache is filled with an empty UserInfoObj first, so a missing, empty or unreadable
        // stored string still yields a non-null object and is not reread.
        if (null == userInfo) {
            userInfo = new UserInfoObj();
            String u = preferences.getString("lianuser", "");
            try {
                Object user = ObjectSerializer.deserialize(u);
                if (null != user) {
                    userInfo = (UserInfoObj) user;
                }
            } catch (Exception e) {
            }
        }

        return userInfo;
    }

    public synchronized void setUserInfo(UserInfoObj user) {
        SharedPreferences.Editor editor = preferences.edit();
        String u = null;
        try {
            u = ObjectSerializer.serialize(user);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If serialization failed, u is still null and that null is what gets stored, while the
        // cache keeps the given user.
        editor.putString("lianuser", u);
        editor.apply();

        userInfo = user;
    }
}
