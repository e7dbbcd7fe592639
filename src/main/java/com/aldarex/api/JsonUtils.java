/*
 * Reads one top-level JSON value as text. It returns an empty string for empty input, a missing or
 * empty value, or JSON that fails to parse.
 */
package com.aldarex.api;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 静态函数
 */
public class JsonUtils {
	public static String getJsonString(String jsonString, String key) {
		if (TextUtils.isEmpty(jsonString)) {
			return "";
		}
		try {
			JSONObject mJsonObject = new JSONObject(jsonString);
			String value = mJsonObject.optString(key);
			if (TextUtils.isEmpty(value)) {
				return "";
			} else {
				return value;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}
}
