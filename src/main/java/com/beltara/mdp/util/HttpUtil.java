package com.beltara.mdp.util;

import android.content.Context;

import com.beltara.mdp.dao.ConfigStore;
import com.beltara.mdp.dao.TokenUtil;
import com.beltara.mdp.exception.UnauthorizedException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking HTTP to the open API; called from the SDK's background tasks.
 */
public class HttpUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    public static String post(String url, Map<String, String> headers, String jsonBody) throws IOException {
        return send("POST", url, headers, jsonBody);
    }

    /**
     * Returns the reply body whatever the status: the open API answers errors with a JSON code and
     * message too.
     */
    public static String send(String method, String url, Map<String, String> headers, String jsonBody) throws IOException {
        Request.Builder builder = new Request.Builder().url(url)
                .method(method, jsonBody == null ? null : RequestBody.create(JSON, jsonBody));
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            return response.body() == null ? "" : response.body().string();
        }
    }

    /**
     * Calls path under {open API root}/api/v1/openapi/ with the token stored for enterpriseCode
     * ("" for the current one, null for no token) and reads the reply as type. A missing token
     * reads as the code SS000001; a failed connection or an empty reply gives null.
     */
    public static <T> T call(Context context, String method, String path, String enterpriseCode, Object body, Class<T> type) {
        String url = new ConfigStore().getOpenApiUrl(context) + "/api/v1/openapi/" + path;
        try {
            Map<String, String> headers = enterpriseCode == null ? new HashMap<>()
                    : AuthHeaderUtil.buildHeaders(TokenUtil.getToken(context, enterpriseCode));
            return GSON.fromJson(send(method, url, headers, body == null ? null : GSON.toJson(body)), type);
        } catch (UnauthorizedException e) {
            return GSON.fromJson("{\"code\":\"SS000001\",\"message\":\"身份验证已过期\"}", type);
        } catch (IOException | JsonParseException | IllegalArgumentException e) {
            LogUtil.e("ALCT", path + " failed, error is " + e.getMessage());
            return null;
        }
    }

    /**
     * "?k1=v1&k2=v2" from alternating names and values, the values URL-encoded.
     */
    public static String query(String... namesAndValues) {
        StringBuilder query = new StringBuilder();
        try {
            for (int i = 0; i < namesAndValues.length; i += 2) {
                query.append(i == 0 ? '?' : '&').append(namesAndValues[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(namesAndValues[i + 1]), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
