/*
 * Process-wide cache of Retrofit instances keyed by base URL. create2 builds a Retrofit once per
 * URL, with an OkHttp client using 20-minute timeouts, a lenient Gson converter, RxJava 2 call
 * adapters and main-thread callbacks, then creates the requested service interface from it; later
 * calls with the same URL reuse the cached instance.
 */
package com.zenvirix.hhsoftsdkkit.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvirix.hhsoftsdkkit.network.converter.GsonConverterFactory;
import com.zenvirix.hhsoftsdkkit.utils.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitManager {

    private Map<String, Retrofit> retrofitMap = new HashMap<>();

    /**
     * Holder class idiom: the instance is built on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    private static class Holder {
        static RetrofitManager INSTANCE = new RetrofitManager();
    }

    public static RetrofitManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * With a non-null map every request gets each header added; addHeader appends, so a header the
     * request already has is sent twice rather than replaced. create2 passes null, so no headers
     * are added there.
     */
    private OkHttpClient.Builder createClient(final Map<String, String> headers) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        if (headers != null) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    LogUtils.log("HHSoftRetrofitManager", "getOkHttpClient==intercept==");
                    Request.Builder requestBuilder = chain.request().newBuilder();
                    for (Map.Entry<String, String> headerEntry : headers.entrySet()) {
                        requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
                    }
                    Request request = requestBuilder.build();
                    return chain.proceed(request);
                }
            });
        }
        // The call timeout bounds the whole call, including body transfer, so each request can run
        // up to 20 minutes end to end.
        builder.callTimeout(20, TimeUnit.MINUTES);
        builder.connectTimeout(20, TimeUnit.MINUTES);
        builder.readTimeout(20, TimeUnit.MINUTES);
        builder.writeTimeout(20, TimeUnit.MINUTES);
        return builder;
    }

    public <T> T create2(String url, Class<T> cls) {
        // A null or empty URL yields null rather than an exception.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (!retrofitMap.containsKey(url)) {
            // Lenient mode lets Gson accept JSON that strict parsing rejects.
            Gson gson = new GsonBuilder().setLenient().create();
            Retrofit.Builder rb = new Retrofit.Builder();
            rb.client(createClient(null).build());
            rb.addConverterFactory(GsonConverterFactory.create(gson));
            rb.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            // Call callbacks run on the main thread, as Retrofit does on a device, on any host.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            rb.callbackExecutor(mainHandler::post);
            // Retrofit's baseUrl throws when the URL is invalid or its path does not end with a
            // slash; put comes after build, so a failed build caches nothing.
            rb.baseUrl(url);
            retrofitMap.put(url,rb.build());
        }
        return retrofitMap.get(url).create(cls);
    }
}
