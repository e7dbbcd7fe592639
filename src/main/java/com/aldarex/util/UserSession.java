/*
 * Reads and writes the logged-in user's state, which lives in two places: string keys in
 * PreferenceStore and the UserInfoObj held by the UserInfoStore singleton. Getters for name, head
 * image, driver type and token return "" when no user is loaded, and the carrier getters default
 * to "0". setAccessToken also writes its preference, and logout blanks both stores and the stored
 * client id.
 */
package com.aldarex.util;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import app.util.PreferenceStore;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.aldarex.api.UserInfoStore;
import com.aldarex.base.HuahanApplication;
import com.aldarex.model.UserInfo;
import com.aldarex.model.UserInfoObj;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UserSession {

    public static String getCarrierType(Context context) {
        String carrierType = PreferenceStore
                .getString(context, "carrier_type");
        // TextUtils.isEmpty covers both a missing and an empty preference, so callers always get
        // at least "0".
        if (TextUtils.isEmpty(carrierType)) {
            carrierType = "0";
        }
        return carrierType;
    }

    public static String getDriverType(){
        UserInfoObj userInfo = UserInfoStore.getInstance().getUserInfo();
        if (null == userInfo) {
            return "";
        }
        UserInfo info = userInfo.getUserInfo();
        if (null == info) {
            return "";
        }
        // This can still be null when the user record has no driver type; getRoleType handles that
        // case.
        return info.getDriverType();
    }

    public static String getHeadImg() {
        UserInfoObj userInfo = UserInfoStore.getInstance().getUserInfo();
        if (null == userInfo) {
            return "";
        }
        UserInfo info = userInfo.getUserInfo();
        if (null == info) {
            return "";
        }
        return info.getHeadImg();
    }

    public static String getIsCarrier(Context context) {
        String isCarrier = PreferenceStore
                .getString(context, "is_carrier");
        if (TextUtils.isEmpty(isCarrier)) {
            isCarrier = "0";
        }
        return isCarrier;
    }

    public static String getUserName() {
        UserInfoObj userInfo = UserInfoStore.getInstance().getUserInfo();
        if (null == userInfo) {
            return "";
        }
        UserInfo info = userInfo.getUserInfo();
        if (null == info) {
            return "";
        }
        return info.getName();
    }

    // 司机类型"1"~"4"对应角色1~4，其余为0
    public static int getRoleType(Context context){
        int roleType = 0;
        String driverType = getDriverType();
        Log.e("getRoleType", driverType + " -- ");
        // equals is called on the literals, so a null or unexpected driver type leaves 0: "3"
        // gives 3, while "5" or null gives 0.
        if ("1".equals(driverType)) {
            roleType = 1;
        } else if ("2".equals(driverType)) {
            roleType = 2;
        } else if ("3".equals(driverType)) {
            roleType = 3;
        } else if ("4".equals(driverType)) {
            roleType = 4;
        }
        return roleType;
    }

    public static String getStoredValue(Context context,String key){
        return PreferenceStore.getString(context,key);
    }

    public static String getAccessToken() {
        UserInfoObj userInfo = UserInfoStore.getInstance().getUserInfo();
        if (null == userInfo) {
            return "";
        }
        // Only the outer object is checked, since the token sits on UserInfoObj rather than on
        // UserInfo.
        return userInfo.getAccess_token();
    }

    /** 是否存在刷新令牌*/
    public static boolean hasRefreshToken(Context context){
        // True when a refresh token is stored. One set to "" by clearUserInfo reads as absent.
        return !TextUtils.isEmpty(PreferenceStore.getString(context, "refresh_token"));
    }

    public static void logout(Context context, final LoadCallback callback, Handler handler) {
        // Without a callback, all of the app's notifications are also cancelled. With a callback,
        // notifications stay and the callback is posted to the handler with a null result.
        if (null == callback) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            clearUserInfo(context);
            loadClientId(context, "");
        } else {
            clearUserInfo(context);
            loadClientId(context, "");
            // If handler is null the callback is never called, so callers waiting on it need a
            // handler.
            if (null != handler) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoadFinished(null);
                    }
                });
            }
        }
    }

    public static void clearUserInfo(Context context) {
        // The keys are set to "" and the in-memory user is cleared too, so getters on both sides
        // read as logged out.
        Map<String,String> map = new HashMap<>();
        map.put("access_token","");
        map.put("refresh_token","");
        map.put("nick_name","");
        map.put("login_name","");
        map.put("head_img","");
        map.put("carrier_type","");
        map.put("is_carrier","");
        map.put("jpush_alias","");
        map.put("is_allow_receive","");
        PreferenceStore.putAll(context,map);
        UserInfoStore.getInstance().clearUserInfo();
    }

    /**
     * Copies the fields of userInfo into preferences along with the given token. userInfo must not
     * be null, and UserInfoStore is not touched here.
     */
    public static void saveUserInfo(Context context,UserInfo userInfo,String access_token){
        Map<String, String> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("login_name", userInfo.getName());
        map.put("user_code", userInfo.getCode());
        map.put("head_img", userInfo.getHeadImg());
        map.put("phone", userInfo.getPhone());
        map.put("carrier_type", userInfo.getCarrierType());
        map.put("is_carrier", userInfo.getIsCarrier());
        map.put("jpush_alias", userInfo.getJpushAlias());
        PreferenceStore.putAll(context,map);
    }

    public static void saveLoginInfo(Context context,UserInfoObj userInfo){
        // A null userInfo is stored as "". A failed serialization is stored as null, since
        // loginStr keeps its initial value.
        String loginStr=null;
        try {
            loginStr = ObjectSerializer.serialize(userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        }
        PreferenceStore.putString(context, "login_info",loginStr);
    }

    public static void setDriverType(String driverType) {
        UserInfoObj userInfoObj = UserInfoStore.getInstance().getUserInfo();
        if (null == userInfoObj) {
            return;
        }
        UserInfo userInfo = userInfoObj.getUserInfo();
        if (null == userInfo) {
            return;
        }
        // Changes the cached UserInfo and stores the object again. Preferences are not written,
        // and nothing happens when no user is loaded.
        userInfo.setDriverType(driverType);
        userInfoObj.setUserInfo(userInfo);
        UserInfoStore.getInstance().setUserInfo(userInfoObj);
    }

    public static void setHeadImg(String headImg) {
        UserInfoObj userInfoObj = UserInfoStore.getInstance().getUserInfo();
        if (null == userInfoObj) {
            return;
        }
        UserInfo userInfo = userInfoObj.getUserInfo();
        if (null == userInfo) {
            return;
        }
        userInfo.setHeadImg(headImg);
        userInfoObj.setUserInfo(userInfo);
        UserInfoStore.getInstance().setUserInfo(userInfoObj);
    }

    public static void setAccessToken(String accessToken){
        // The preference is written through the application context even when no user is in
        // memory, so a token set with no loaded user is still kept in preferences.
        PreferenceStore.putString(HuahanApplication.getAppContext(),"access_token",accessToken);
        UserInfoObj userInfoObj = UserInfoStore.getInstance().getUserInfo();
        if (null == userInfoObj) {
            return;
        }
        userInfoObj.setAccess_token(accessToken);
        UserInfoStore.getInstance().setUserInfo(userInfoObj);
    }

    public static void loadClientId(Context context,String clientId){
        // logout passes "" here to blank the stored client id.
        PreferenceStore.putString(context, "client_id", clientId);
    }
}
