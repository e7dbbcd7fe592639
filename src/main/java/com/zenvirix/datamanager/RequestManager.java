/*
 * Builds string-bodied HTTP calls for the app's v3 API and turns their JSON replies into
 * HHSoftBaseResponse objects. Each builder fills a RequestBuilder (or a FixedRequestBuilder for
 * the fixed enums). It sets a base URL, path, method, body type, an optional Bearer Authorization
 * header, params and queries, and two handlers. Replies go to handleResponse or
 * handlePagedResponse, which map the server's "code" to local codes and parse "data" into
 * entityClazz. Failures go to onFailure or onFixedFailure, which send HTTP 401 to the login
 * screen. The GET and POST helpers only fix the method and MULTIPART body type and choose a
 * builder.
 */
package com.zenvirix.datamanager;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenvirix.datamanager.HHSoftNetReqUtilsFixed.RequestBodyType;
import com.zenvirix.datamanager.HHSoftNetReqUtilsFixed.RequestType;
import com.zenvirix.hhsoftsdkkit.utils.LogUtils;
import com.zenvirix.hhsoftsdkkit.utils.RequestBuilder;
import com.zenvirix.model.HHSoftResponseListJson;
import com.aldarex.activity.login.LoginActivity;
import com.aldarex.base.HuahanApplication;
import com.aldarex.util.UserSession;

import io.reactivex.functions.BiConsumer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.HttpException;

/**
 * 网络请求管理器
 */
public class RequestManager {

    /*
     * 网络请求
     */

    /**
     * 最主要的网络请求
     *
     * @param needToken       是否需要token
     * @param type            请求方式
     * @param formBodyType    不同请求方式下，需要传递参数的方式
     * @param dataType        回调数据类型，1为对象，2为列表，其他为原始数据
     * @param entityClazz     解析数据类型
     * @param relativeUrl     基础路径下相对的路径
     * @param urlParams       参数列表
     * @param params          需要传递的参数列表
     * @param queries
     * @param successCallback 成功回调
     * @param failCallback    失败回调
     */
    public static Call<String> buildRequest(final boolean needToken, final RequestType type,
            final RequestBodyType formBodyType, final int dataType,
            final Class entityClazz, final String relativeUrl,
            final Map<String, String> urlParams, final LinkedHashMap<String, String> queries,
            final BiConsumer<Call<String>, HHSoftBaseResponse> successCallback,
            final BiConsumer<Call<String>, Throwable> failCallback) {
        // The header map is new for every call. When needToken is false or the token is empty, the
        // request has no Authorization header at all.
        Map<String, String> tempHeaderMap = new HashMap<>();
        if (needToken) {
            // 添加tok
            String tok = UserSession.getAccessToken();
            if (!TextUtils.isEmpty(tok)) {
                tempHeaderMap.put("Authorization", "Bearer " + tok );
            }
        }

        RequestBuilder requestBuilder = new RequestBuilder();
        // The host is read from the system property on every call, so a change to
        // "aldarex.api.host" affects later builds; "/api/v3/" is always added.
        requestBuilder.baseUrl(System.getProperty("aldarex.api.host", "https://apptestapi.example") + "/api/v3/");
        requestBuilder.path(relativeUrl);
        requestBuilder.method(type);
        requestBuilder.bodyType(formBodyType);
        requestBuilder.headers(tempHeaderMap);
        requestBuilder.params(urlParams);
        requestBuilder.query(queries);
        // The raw reply string is parsed as JSON; a body that is not a JSON object makes the
        // JSONObject constructor throw.
        requestBuilder.onResponse((call, response) -> {
            // 请求成功的回调
            handleResponse(call, response, dataType, entityClazz, successCallback);
        });
        // The failure handler gets the host root, not the "/api/v3/" base. onFailure only acts on
        // call, throwable and failCallback.
        requestBuilder.onFailure((call, response) -> {
            // 请求失败的回调
            onFailure(type, formBodyType, needToken, dataType, entityClazz, System.getProperty("aldarex.api.host", "https://apptestapi.example") + "/",
                    relativeUrl, urlParams,queries, call, response, successCallback, failCallback);
        });
        // Returns whatever the builder produces for the settings above.
        return requestBuilder.build();

    }

    /**
     * 添加fixed方法
     *
     * @param needToken
     * @param type
     * @param formBodyType
     * @param dataType
     * @param entityClazz
     * @param relativeUrl
     * @param urlParams
     * @param fields
     * @param bodyJson
     * @param successCallback
     * @param failCallback
     * @return
     */
    public static Call<String> buildFixedRequest(final boolean needToken,
            final HHSoftNetReqUtilsFixed.RequestType type, final HHSoftNetReqUtilsFixed.RequestBodyType formBodyType,
            final int dataType, final Class entityClazz,
            final String relativeUrl, final Map<String, String> urlParams,
            final Map<String, String> fields,
            final String bodyJson, final LinkedHashMap<String, String> queries,
            final BiConsumer<Call<String>, HHSoftBaseResponse> successCallback,
            final BiConsumer<Call<String>, Throwable> failCallback) {
        // Same token rule as buildRequest: the header is added only for a non-empty UserSession
        // token.
        Map<String, String> tempHeaderMap = new HashMap<>();
        if (needToken) {
            // 添加tok
            String tok = UserSession.getAccessToken();
            if (!TextUtils.isEmpty(tok)) {
                tempHeaderMap.put("Authorization", "Bearer " + tok);
            }
        }
        LogUtils.log("networkRequestFixed==", "htp://" + bodyJson);

        // Takes the fixed-variant enums, so it needs FixedRequestBuilder. fields and bodyJson are
        // set only on this path.
        FixedRequestBuilder requestBuilder = new FixedRequestBuilder();
        // Same base URL as buildRequest, so fixed and normal requests reach the same API root.
        requestBuilder.baseUrl(System.getProperty("aldarex.api.host", "https://apptestapi.example") + "/api/v3/");
        requestBuilder.path(relativeUrl);
        requestBuilder.method(type);
        requestBuilder.bodyType(formBodyType);
        requestBuilder.headers(tempHeaderMap);
        requestBuilder.params(urlParams);
        requestBuilder.fields(fields);
        requestBuilder.bodyJson(bodyJson);
        requestBuilder.query(queries);
        requestBuilder.onResponse((call, response) -> {
            // Success parsing is shared with buildRequest, so dataType 1, 2 and other values
            // behave the same on this path.
            handleResponse(call, response, dataType, entityClazz, successCallback);
        });
        requestBuilder.onFailure((call, response) -> {
            // Uses onFixedFailure, whose login redirect triggers on HTTP 401.
            onFixedFailure(type, formBodyType, needToken, dataType, entityClazz, System.getProperty("aldarex.api.host", "https://apptestapi.example") + "/",
                    relativeUrl, urlParams,queries, call, response, successCallback, failCallback);
        });
        // The Call comes from FixedRequestBuilder, which also carries the fields and bodyJson set
        // above.
        return requestBuilder.build();
    }

    /**
     * 单独的Get网络请求
     *
     * @param needToken       是否需要token
     * @param dataType        回调数据类型，1为对象，2为列表，其他为原始数据
     * @param entityClazz     解析数据类型
     * @param relativeUrl     基础路径下相对的路径
     * @param urlParams       参数列表
     * @param successCallback 成功回调
     * @param failCallback    失败回调
     */
    public static Call<String> getRequest(final boolean needToken, final int dataType,
            final Class entityClazz, final String relativeUrl,
            final Map<String, String> urlParams,
            final BiConsumer<Call<String>, HHSoftBaseResponse> successCallback,
            final BiConsumer<Call<String>, Throwable> failCallback) {
        // GET请求不传queries
        return buildRequest(needToken, RequestType.GET, RequestBodyType.MULTIPART, dataType,
                entityClazz, relativeUrl, urlParams, null , successCallback, failCallback);
    }

    /**
     * 单独的Get网络请求
     *
     * @param needToken       是否需要token
     * @param dataType        回调数据类型，1为对象，2为列表，其他为原始数据
     * @param entityClazz     解析数据类型
     * @param relativeUrl     基础路径下相对的路径
     * @param urlParams       参数列表
     * @param successCallback 成功回调
     * @param failCallback    失败回调
     */
    public static Call<String> getTokenRequest(final boolean needToken, final int dataType,
            final Class entityClazz, final String relativeUrl,
            final Map<String, String> urlParams,
            final BiConsumer<Call<String>, HHSoftBaseResponse> successCallback,
            final BiConsumer<Call<String>, Throwable> failCallback) {
        // GET请求不传queries
        return buildTokenRequest(needToken, RequestType.GET, RequestBodyType.MULTIPART, dataType,
                entityClazz, relativeUrl, urlParams, null , successCallback, failCallback);
    }

    /**
     * 单独的Get网络请求
     * @param needToken       是否需要token
     * @param dataType        回调数据类型
     * @param entityClazz     解析数据类型
     * @param relativeUrl     基础路径下相对的路径
     * @param urlParams       参数列表
     * @param successCallback 成功回调
     * @param failCallback    失败回调
     */
    public static Call<String> getPagedRequest(final boolean needToken, final int dataType,
            final Class entityClazz, final String relativeUrl,
            final Map<String, String> urlParams,
            final BiConsumer<Call<String>, HHSoftBaseResponse> successCallback,
            final BiConsumer<Call<String>, Throwable> failCallback) {
        // GET请求不传queries
        return buildPagedRequest(needToken, RequestType.GET, RequestBodyType.MULTIPART, dataType,
                entityClazz, relativeUrl, urlParams, null , successCallback, failCallback);
    }

    /**
     * Like buildRequest, but baseUrl is used exactly as given, with no "/api/v3/" suffix.
     */
    public static Call<String> buildRequestWithUrl(final boolean needToken, final RequestType type,
            final RequestBodyType formBodyType, final int dataType,
            final Class entityClazz, final String baseUrl, final String relativeUrl,
            final Map<String, String> urlParams, final LinkedHashMap<String, String> queries,
            final BiConsumer<Call<String>, HHSoftBaseResponse> successCallback,
            final BiConsumer<Call<String>, Throwable> failCallback) {
        Map<String, String> tempHeaderMap = new HashMap<>();
        if (needToken) {
            // 添加tok
            String tok = UserSession.getAccessToken();
            if (!TextUtils.isEmpty(tok)) {
                // The token comes from UserSession.getAccessToken, so this host gets the same
                // token as the default API.
                tempHeaderMap.put("Authorization", "Bearer "+ tok );
            }
        }

        RequestBuilder requestBuilder = new RequestBuilder();
        // baseUrl is used verbatim, so any path prefix must already be part of it.
        requestBuilder.baseUrl(baseUrl);
        requestBuilder.path(relativeUrl);
        requestBuilder.method(type);
        requestBuilder.bodyType(formBodyType);
        requestBuilder.headers(tempHeaderMap);
        requestBuilder.params(urlParams);
        requestBuilder.query(queries);
        requestBuilder.onResponse((call, response) -> {
            // 请求成功的回调
            handleResponse(call, response, dataType, entityClazz, successCallback);
        });
        // On failure the configured default host is passed on, not baseUrl; onFailure does not
        // read it.
        requestBuilder.onFailure((call, response) -> {
            // 请求失败的回调
            onFailure(type, formBodyType, needToken, dataType, entityClazz, System.getProperty("aldarex.api.host", "https://apptestapi.example") + "/",
                    relativeUrl, urlParams,queries, call, response, successCallback, failCallback);
        });
        return requestBuilder.build();

    }

    /**
     * Reads the token from stored user info under "access_token", not from UserSession.getAccessToken.
     * When the token is empty it still sends an Authorization header, with an empty value.
     */
    public static Call<String> buildTokenRequest(final boolean needToken, final RequestType type,
            final RequestBodyType formBodyType, final int dataType,
            final Class entityClazz, final String relativeUrl,
            final Map<String, String> urlParams, final LinkedHashMap<String, String> queries,
            final BiConsumer<Call<String>, HHSoftBaseResponse> successCallback,
            final BiConsumer<Call<String>, Throwable> failCallback) {
        // The token source and the empty-header rule differ from buildRequest, as the method's
        // comment says.
        Map<String, String> tempHeaderMap = new HashMap<>();
        if (needToken) {
            // 添加tok
            String tok = UserSession.getStoredValue(HuahanApplication.getAppContext(),"access_token");
            if (!TextUtils.isEmpty(tok)) {
                tempHeaderMap.put("Authorization", "Bearer "+ tok );
            }else {
                // Only runs when needToken is true; with needToken false no Authorization entry is
                // added.
                tempHeaderMap.put("Authorization","");
            }

        }
        RequestBuilder requestBuilder = new RequestBuilder();
        // Same base URL and handlers as buildRequest; only the token lookup differs.
        requestBuilder.baseUrl(System.getProperty("aldarex.api.host", "https://apptestapi.example") + "/api/v3/");
        requestBuilder.path(relativeUrl);
        requestBuilder.method(type);
        requestBuilder.bodyType(formBodyType);
        requestBuilder.headers(tempHeaderMap);
        requestBuilder.params(urlParams);
        requestBuilder.query(queries);
        requestBuilder.onResponse((call, response) -> {
            // 请求成功的回调
            handleResponse(call, response, dataType, entityClazz, successCallback);
        });
        requestBuilder.onFailure((call, response) -> {
            // 请求失败的回调
            onFailure(type, formBodyType, needToken, dataType, entityClazz, System.getProperty("aldarex.api.host", "https://apptestapi.example") + "/",
                    relativeUrl, urlParams,queries, call, response, successCallback, failCallback);
        });
        return requestBuilder.build();

    }


    /**
     * post网络请求
     * @param needToken       是否需要token
     * @param dataType        回调数据类型，1为对象，2为列表，其他为原始数据
     * @param entityClazz     解析数据类型
     * @param relativeUrl     基础路径下相对的路径
     * @param urlParams       参数列表
     * @param successCallback 成功回调
     * @param failCallback    失败回调
     */
    public static Call<String> postTokenRequest(final boolean needToken,final int dataType,
                                                final Class entityClazz, final String relativeUrl,
                                                final Map<String, String> urlParams,
                                                final BiConsumer<Call<String>, HHSoftBaseResponse> successCallback,
                                                final BiConsumer<Call<String>, Throwable> failCallback) {
        // A multipart POST with no queries, with its token read from stored "access_token" by
        // buildTokenRequest.
        return buildTokenRequest(needToken, RequestType.POST,RequestBodyType.MULTIPART,dataType,entityClazz,relativeUrl,urlParams,null,successCallback,failCallback);
    }

    /**
     * post网络请求自定义url
     * @param needToken       是否需要token
     * @param dataType        回调数据类型，1为对象，2为列表，其他为原始数据
     * @param entityClazz     解析数据类型
     * @param baseUrl      url
     * @param relativeUrl     基础路径下相对的路径
     * @param urlParams       参数列表
     * @param successCallback 成功回调
     * @param failCallback    失败回调
     */
    public static Call<String> postRequestWithUrl(final boolean needToken,final int dataType,
                                                final Class entityClazz, final String baseUrl,final String relativeUrl,
                                                final Map<String, String> urlParams,
                                                final BiConsumer<Call<String>, HHSoftBaseResponse> successCallback,
                                                final BiConsumer<Call<String>, Throwable> failCallback) {
        // POST to a caller-chosen host; the token comes from UserSession.getAccessToken as in
        // buildRequest.
        return buildRequestWithUrl(needToken, RequestType.POST,RequestBodyType.MULTIPART,dataType,entityClazz,baseUrl,relativeUrl,urlParams,null,successCallback,failCallback);
    }



    /**
     * Same decision path as onFailure, but typed on the fixed enums so FixedRequestBuilder can use
     * it. Only call, throwable and failCallback are read; the other arguments pass through unused.
     */
    public static void onFixedFailure(HHSoftNetReqUtilsFixed.RequestType requestType, HHSoftNetReqUtilsFixed.RequestBodyType bodyType,
            boolean isNeedToken, int dataTypeBase, Class entityClazz,
            String baseUrl, String testUrl, Map<String, String> params,LinkedHashMap<String, String> query,
            Call<String> call, Throwable throwable,
            BiConsumer<Call<String>, HHSoftBaseResponse> successCallback,
            BiConsumer<Call<String>, Throwable> failCallback) throws Exception {
        // 失败
        Log.i("HHSoftNetworkUtils", "failureCallBack: ");
        // A null failCallback skips everything here, including the 401 redirect, so a caller that
        // gives no failure handler is never sent to login.
        if (failCallback != null) {
            // Only HttpException carries an HTTP status. Timeouts and connection errors go to the
            // else branch and reach failCallback.
            if (throwable instanceof HttpException) {
                // 清除用户信息并跳转登录页
                if (401 == ((HttpException) throwable).response().code()) {
                    // User info is cleared before LoginActivity starts, so the login screen never
                    // sees the rejected session.
                    UserSession.clearUserInfo(HuahanApplication.getAppContext());
                    Intent intent1 = new Intent(HuahanApplication.getAppContext(), LoginActivity.class);
                    // NEW_TASK is needed because the start uses the application context and not an
                    // Activity. CLEAR_TOP with SINGLE_TOP reuses an existing LoginActivity and
                    // drops the screens above it.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    HuahanApplication.getAppContext().startActivity(intent1);
                } else {
                    failCallback.accept(call, throwable);
                }
            } else {
                failCallback.accept(call, throwable);
            }
        }
    }

    /**
     * Failure handler for the non-fixed builders. When failCallback is null nothing happens,
     * including the redirect. An HttpException whose response code equals 401 clears stored user
     * info and opens LoginActivity instead of calling failCallback. All other errors reach
     * failCallback.
     */
    public static void onFailure(RequestType requestType, RequestBodyType bodyType,
            boolean isNeedToken, int dataTypeBase, Class entityClazz,
            String baseUrl, String testUrl, Map<String, String> params,LinkedHashMap<String, String> query,
            Call<String> call, Throwable throwable,
            BiConsumer<Call<String>, HHSoftBaseResponse> successCallback,
            BiConsumer<Call<String>, Throwable> failCallback) throws Exception {
        // 失败
        Log.i("HHSoftNetworkUtils", "failureCallBack: ");
        if (failCallback != null) {
            if (throwable instanceof HttpException) {
                // 清除用户信息并跳转登录页
                if (401 == ((HttpException) throwable).response().code()) {
                    UserSession.clearUserInfo(HuahanApplication.getAppContext());
                    Intent intent1 = new Intent(HuahanApplication.getAppContext(), LoginActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The failing call's caller gets no callback here; the login screen takes
                    // over.
                    HuahanApplication.getAppContext().startActivity(intent1);
                } else {
                    failCallback.accept(call, throwable);
                }
            } else {
                failCallback.accept(call, throwable);
            }
        }
    }

    /**
     * Builds the HHSoftBaseResponse passed to successCallback. It is called for every reply that
     * reaches onResponse, whatever its "code", so callers must check result.code rather than
     * assume success.
     */
    private static void handleResponse(Call<String> call, String response, int dataTypeBase, Class entityClazz,
            BiConsumer<Call<String>, HHSoftBaseResponse> successCallback) throws Exception {
        HHSoftBaseResponse result = new HHSoftBaseResponse();
        // Exceptions from malformed JSON are declared by "throws Exception" and leave this method.
        JSONObject object = new JSONObject(response);
        // optString turns a numeric code 200 into "200", and a missing "code" gives "", which maps
        // to 100001.
        String code = object.optString("code");
        // 将服务端返回的code转换为本地code：200 -> 100，400 -> 101，其他 -> 100001
        Log.i("wu", "returnCode==" + code);
        if("200".equals(code)){
            result.code = 100;
        }else if("400".equals(code)){
            result.code = 101;
        }else {
            result.code = 100001;
        }
        // An absent "message" becomes an empty string, not null.
        result.msg = object.optString("message");

        // Example for dataType 1: with {"code":200,"data":{...}}, result.result holds the data
        // text and result.object is that text parsed into entityClazz. With code 400 only
        // result.result is set.
        if (1 == dataTypeBase) {
            // 解析数据
            result.result = object.optString("data");
            if (100 == result.code) {
                result.object = new Gson().fromJson(result.result, entityClazz);
            }
        } else if (2 == dataTypeBase) {
            // 解析数据
            if (100 == result.code) {
                Gson gson = new Gson();
                // A hand-built ParameterizedType lets Gson see the element class at runtime, which
                // a compile-time type literal cannot do for a Class argument.
                Type type = newParameterizedType(HHSoftResponseListJson.class, entityClazz);
                HHSoftResponseListJson responseListJson = gson.fromJson(object.toString(), type);
                result.object = responseListJson.data;
            } else if (101 == result.code) {
                // Code 400 gives an empty list, so list screens get an empty page. Other codes
                // leave result.object unset by this method.
                result.object = new ArrayList();
            }
        }else {
            // Other dataType values skip Gson: object is the "data" text ("" when absent) and
            // result is the whole reply as JSON text.
            result.object = object.optString("data");
            result.result = object.toString();
        }
        // With a null successCallback the parsed result is dropped.
        if (successCallback != null) {
            successCallback.accept(call, result);
        }
    }

    /**
     * Builds a ParameterizedType such as HHSoftResponseListJson<entityClazz> from runtime classes.
     * typeArguments is used by reference, so the caller's array is what Gson reads.
     */
    static ParameterizedType newParameterizedType(Class rawType, Type... typeArguments) {
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return typeArguments;
            }

            @Override
            public Type getRawType() {
                return rawType;
            }

            @Override
            public Type getOwnerType() {
                // Reports no enclosing type, so Gson sees the raw type as having no owner.
                return null;
            }
        };
    }

    /**
     * Same request setup as buildRequest, but replies go to handlePagedResponse, which always
     * parses a list. dataType does not affect the parsing on this path.
     */
    public static Call<String> buildPagedRequest(final boolean needToken, final RequestType type,
                                                 final RequestBodyType formBodyType, final int dataType,
                                                 final Class entityClazz,
                                                 final String relativeUrl, final Map<String, String> params,
                                                 final LinkedHashMap<String, String> queries,
                                                 final BiConsumer<Call<String>, HHSoftBaseResponse> successCallback,
                                                 final BiConsumer<Call<String>, Throwable> failCallback) {
        Map<String, String> tempHeaderMap = new HashMap<>();
        if (needToken) {
            // 添加tok
            String tok = UserSession.getAccessToken();
            if (!TextUtils.isEmpty(tok)) {
                tempHeaderMap.put("Authorization", "Bearer "+ tok );
            }
        }

        RequestBuilder requestBuilder = new RequestBuilder();
        // Paged requests use the same "/api/v3/" base and UserSession token rule as buildRequest.
        requestBuilder.baseUrl(System.getProperty("aldarex.api.host", "https://apptestapi.example") + "/api/v3/");
        requestBuilder.path(relativeUrl);
        requestBuilder.method(type);
        requestBuilder.bodyType(formBodyType);
        requestBuilder.headers(tempHeaderMap);
        requestBuilder.params(params);
        requestBuilder.query(queries);
        // dataType is passed on, but handlePagedResponse does not read it.
        requestBuilder.onResponse((call, response) -> {
            // 请求成功的回调
            handlePagedResponse(call, response, dataType, entityClazz, successCallback);
        });
        // Failures follow the same onFailure rules, including the 401 redirect.
        requestBuilder.onFailure((call, response) -> {
            // 请求失败的回调
            onFailure(type, formBodyType, needToken, dataType, entityClazz, System.getProperty("aldarex.api.host", "https://apptestapi.example") + "/",
                    relativeUrl, params,queries, call, response, successCallback, failCallback);
        });
        return requestBuilder.build();
    }

    /**
     * 处理返回结果
     *
     * @param call
     * @param response
     * @param dataTypeBase
     * @param entityClazz
     * @param successCallback
     * @throws Exception
     */
    private static void handlePagedResponse(Call<String> call, String response, int dataTypeBase, Class entityClazz,
            BiConsumer<Call<String>, HHSoftBaseResponse> successCallback) throws Exception {
        // Uses the same code mapping and envelope as handleResponse, but always treats "data" as a
        // list of entityClazz.
        HHSoftBaseResponse result = new HHSoftBaseResponse();
        JSONObject object = new JSONObject(response);
        String code = object.optString("code");
        // 将服务端返回的code转换为本地code：200 -> 100，400 -> 101，其他 -> 100001
        Log.i("wu", "returnCode==" + code);
        if("200".equals(code)){
            result.code = 100;
        }else if("400".equals(code)){
            result.code = 101;
        }else {
            result.code = 100001;
        }
        result.msg = object.optString("message");
        // The "total" field is kept as text in result.result, for example "37", or "" when absent,
        // for callers that count pages.
        result.result = object.optString("total");

        // 解析数据
        if (100 == result.code) {
            Gson gson = new Gson();
            Type type = newParameterizedType(HHSoftResponseListJson.class, entityClazz);
            HHSoftResponseListJson responseListJson = gson.fromJson(object.toString(), type);
            // If the reply has no "data", the parsed envelope's data field is whatever Gson leaves
            // for a missing key.
            result.object = responseListJson.data;
        } else if (101 == result.code) {
            // Code 400 gives an empty list. Any other code leaves result.object unset, while
            // result.result still holds "total".
            result.object = new ArrayList();
        }
        if (successCallback != null) {
            successCallback.accept(call, result);
        }
    }

    /**
     * A multipart POST that also sends queries. Unlike postRequestWithUrl, it goes through
     * buildTokenRequest.
     */
    public static Call<String> postQueryRequest(final boolean needToken, final  int dataType,
                                               final Class entityClazz, final String relativeUrl,
                                               final Map<String, String> params,
                                               final LinkedHashMap<String, String> queries,

                                               final BiConsumer<Call<String>, HHSoftBaseResponse> successCallback,
                                               final BiConsumer<Call<String>, Throwable> failCallback) {
        // The token comes from stored "access_token", so with needToken true an empty token still
        // sends an empty Authorization header.
        return buildTokenRequest(needToken, RequestType.POST,RequestBodyType.MULTIPART,dataType,entityClazz,relativeUrl,params,queries,successCallback,failCallback);
    }
}
