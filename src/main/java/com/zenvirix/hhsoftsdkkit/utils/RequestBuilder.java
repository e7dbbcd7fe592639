/*
 * Settings are made through void setters, which can't be chained, and build is called last. build
 * gets the ApiService from RetrofitManager for baseUrl and assembles the final URL from path,
 * query and params. It then picks one of the service's header-carrying calls by method and
 * bodyType, and enqueues it asynchronously. Every failure path runs through fail, which checks
 * cancellation and contains exceptions thrown by the handler.
 */
package com.zenvirix.hhsoftsdkkit.utils;

import com.google.gson.Gson;
import com.zenvirix.datamanager.HHSoftNetReqUtilsFixed.RequestBodyType;
import com.zenvirix.datamanager.HHSoftNetReqUtilsFixed.RequestType;
import com.zenvirix.hhsoftsdkkit.network.ApiService;
import com.zenvirix.hhsoftsdkkit.network.RetrofitManager;

import io.reactivex.functions.BiConsumer;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * One request through ApiService: path resolved against baseUrl, sent with the headers.
 * GET sends params and query in the URL. POST and PUT send params as the body bodyType names:
 * form fields, URL query (FORM_URL_ENCODED_QUERY), a JSON object, or text parts of a multipart
 * body whose query entries are files (name to local path); with other body types the query goes
 * in the URL. The reply text goes to onResponse; a transport error, an HTTP error status
 * (HttpException) or an exception thrown by onResponse goes to onFailure. A cancelled call
 * reports nothing.
 */
public class RequestBuilder {
    /**
     * Content type of the BODY_JSON body.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Content type of each text part in a multipart body.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    private String baseUrl, path;
    private RequestType method = RequestType.GET;
    /**
     * Defaults: GET, and MULTIPART for a POST or PUT whose bodyType is never set.
     */
    private RequestBodyType bodyType = RequestBodyType.MULTIPART;
    private Map<String, String> headers, params;
    /**
     * A LinkedHashMap, so its order is kept both as URL parameters and as file parts.
     */
    private LinkedHashMap<String, String> query;
    /**
     * May stay null; a successful reply is then silently dropped.
     */
    private BiConsumer<Call<String>, String> onResponse;
    private BiConsumer<Call<String>, Throwable> onFailure;

    public void baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void path(String path) {
        this.path = path;
    }

    public void method(RequestType method) {
        this.method = method;
    }

    public void bodyType(RequestBodyType bodyType) {
        this.bodyType = bodyType;
    }

    public void headers(Map<String, String> headers) {
        this.headers = headers;
    }

    public void params(Map<String, String> params) {
        this.params = params;
    }

    public void query(LinkedHashMap<String, String> query) {
        this.query = query;
    }

    public void onResponse(BiConsumer<Call<String>, String> onResponse) {
        this.onResponse = onResponse;
    }

    public void onFailure(BiConsumer<Call<String>, Throwable> onFailure) {
        this.onFailure = onFailure;
    }

    /**
     * The fields of a FORM_URL_ENCODED_FIELD body.
     */
    protected Map<String, String> formFields() {
        // A subclass may override this to send other fields; build still removes null values.
        return params;
    }

    /**
     * The text of a BODY_JSON body.
     */
    protected String jsonBody() {
        // Null values are dropped before serializing, so a null or empty params map gives {}.
        return new Gson().toJson(present(params));
    }

    /**
     * Starts the request and returns its call, for the page to cancel.
     */
    public Call<String> build() {
        ApiService api = RetrofitManager.getInstance().create2(baseUrl, ApiService.class);
        Map<String, String> sentHeaders = present(headers);
        // Multipart only applies to POST and PUT; a GET with bodyType MULTIPART still puts query
        // in the URL.
        boolean multipart = method != RequestType.GET && bodyType == RequestBodyType.MULTIPART;
        // resolve follows URL rules: a relative path replaces the last segment of the base unless
        // the base ends in a slash, and a path starting with / replaces the whole base path. A
        // malformed baseUrl makes HttpUrl.get throw IllegalArgumentException.
        HttpUrl.Builder urlBuilder = HttpUrl.get(baseUrl).resolve(path).newBuilder();
        if (!multipart) {
            // Outside multipart, query entries are plain URL parameters and are added before
            // params.
            addQuery(urlBuilder, query);
        }
        // params go in the URL only for GET and FORM_URL_ENCODED_QUERY; for other body types they
        // travel in the body or are not sent.
        if (method == RequestType.GET || bodyType == RequestBodyType.FORM_URL_ENCODED_QUERY) {
            addQuery(urlBuilder, params);
        }
        String url = urlBuilder.build().toString();
        boolean put = method == RequestType.PUT;
        Call<String> call;
        if (method == RequestType.GET) {
            // An empty map is passed because params and query already sit in url.
            call = api.getWithHeaders(url, new LinkedHashMap<>(), sentHeaders);
        } else if (bodyType == RequestBodyType.FORM_URL_ENCODED_FIELD) {
            // Goes through formFields(), so an override decides the fields; null values are
            // removed.
            Map<String, String> fields = present(formFields());
            call = put ? api.putFormWithHeaders(url, sentHeaders, fields) : api.postFormWithHeaders(url, sentHeaders, fields);
        } else if (multipart && (!present(params).isEmpty() || !present(query).isEmpty())) {
            Map<String, RequestBody> parts = new LinkedHashMap<>();
            for (Map.Entry<String, String> entry : present(params).entrySet()) {
                // Each param becomes a text/plain part keyed by its name.
                parts.put(entry.getKey(), RequestBody.create(TEXT, entry.getValue()));
            }
            List<MultipartBody.Part> files = new ArrayList<>();
            for (Map.Entry<String, String> entry : present(query).entrySet()) {
                File file = new File(entry.getValue());
                // The content type is guessed from the extension, for example photo.png gives
                // image/png; an unknown extension falls back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                // The file is read only when the request is written, so a missing file surfaces as
                // a transport failure in onFailure.
                files.add(MultipartBody.Part.createFormData(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file)));
            }
            call = put ? api.putMultipartWithHeaders(url, sentHeaders, parts, files) : api.postMultipartWithHeaders(url, sentHeaders, parts, files);
        } else {
            // Only BODY_JSON sends JSON. FORM_URL_ENCODED_QUERY, an empty multipart and any other
            // type send an empty body with no content type.
            RequestBody body = bodyType == RequestBodyType.BODY_JSON ? RequestBody.create(JSON, jsonBody()) : RequestBody.create(null, new byte[0]);
            call = put ? api.putBodyWithHeaders(url, sentHeaders, body) : api.postBodyWithHeaders(url, sentHeaders, body);
        }
        // Enqueued at once; callbacks arrive on Retrofit's callback executor, which on Android is
        // the main thread by default.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A non-2xx reply becomes an HttpException, which carries the status code;
                // onResponse is not called.
                if (!response.isSuccessful()) {
                    fail(call, new HttpException(response));
                    return;
                }
                try {
                    if (onResponse != null) {
                        // body() is null for 204 and 205 replies, so the handler must accept null.
                        onResponse.accept(call, response.body());
                    }
                } catch (Exception e) {
                    // An exception from the response handler, such as a parse error, is rerouted
                    // to the failure path.
                    fail(call, e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                fail(call, t);
            }
        });
        return call;
    }

    private void fail(Call<String> call, Throwable t) {
        // Checked when the failure is reported, so a call cancelled while its reply was on the way
        // also stays silent.
        if (call.isCanceled() || onFailure == null) {
            return;
        }
        try {
            onFailure.accept(call, t);
        } catch (Exception e) {
            // An exception thrown by the failure handler is only logged and does not escape into
            // the Retrofit callback.
            LogUtils.log("RequestBuilder", "onFailure threw " + e);
        }
    }

    /**
     * The entries with a value, in order; empty for null.
     */
    private static Map<String, String> present(Map<String, String> map) {
        // A LinkedHashMap keeps the source map's iteration order.
        Map<String, String> result = new LinkedHashMap<>();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getValue() != null) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return result;
    }

    private static void addQuery(HttpUrl.Builder url, Map<String, String> values) {
        for (Map.Entry<String, String> entry : present(values).entrySet()) {
            // addQueryParameter percent-encodes name and value, so callers pass raw text.
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }
    }
}
