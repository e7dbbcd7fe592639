/*
 * Sends the username, password and device token to user/login and returns the request Call, with
 * UserInfoObj as the model class.
 */
package com.aldarex.api;

import android.text.TextUtils;

import com.zenvirix.datamanager.RequestManager;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.aldarex.model.UserInfoObj;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 登录Request
 *
 */
public class LoginApi {
	/**
	 * 登录
	 *
	 * @param username 用户名
	 * @param pwd      密码
	 */
	public static Call<String> login(String deviceToken, String username, String pwd, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> param = new HashMap<>();
		param.put("username", username);
		param.put("password", pwd);
		// A null device token becomes an empty string, so the deviceToken key is always sent.
		deviceToken = TextUtils.isEmpty(deviceToken) ? "" : deviceToken;
		param.put("deviceToken", deviceToken);
		// Unlike the other requests in these files, the first argument here is false.
		return RequestManager.postTokenRequest(false, 1, UserInfoObj.class, "user/login", param, onSuccess, onError);
	}
}
