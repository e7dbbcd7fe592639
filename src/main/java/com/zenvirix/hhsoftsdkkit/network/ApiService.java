/*
 * Retrofit interface of generic requests that each take a URL, which replaces the base URL when
 * absolute and is resolved against it when relative, and each return Call<String>, so responses
 * come back as text for the caller to parse. Most come in pairs where the WithHeaders form adds
 * per-request headers from a map. Bodies are a ready RequestBody, URL-encoded form fields, or
 * multipart with named parts from a map plus prebuilt parts from a list.
 */
package com.zenvirix.hhsoftsdkkit.network;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * A RequestBody argument is sent as given, with its own content type.
     */
    @POST
    Call<String> postBody(@Url String url, @Body RequestBody body);

    @POST
    Call<String> postBodyWithHeaders(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    @PUT
    Call<String> putBody(@Url String url, @Body RequestBody body);

    @PUT
    Call<String> putBodyWithHeaders(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    @GET
    Call<String> getQuery(@Url String url, @QueryMap Map<String, String> map);

    @GET
    Call<String> getWithHeaders(@Url String url, @QueryMap Map<String, String> map, @HeaderMap Map<String, String> headers);

    /**
     * Each map entry becomes one URL-encoded form field in the body.
     */
    @FormUrlEncoded
    @PUT
    Call<String> putForm(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT
    Call<String> putFormWithHeaders(@Url String url, @HeaderMap Map<String, String> headers, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Call<String> postForm(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Call<String> postFormWithHeaders(@Url String url, @HeaderMap Map<String, String> headers, @FieldMap Map<String, String> map);

    /**
     * Each PartMap entry becomes a part named by its key; each list element is added as a prebuilt
     * part carrying its own headers.
     */
    @Multipart
    @POST
    Call<String> postMultipart(@Url String url, @PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> files);

    @Multipart
    @POST
    Call<String> postMultipartWithHeaders(@Url String url, @HeaderMap Map<String, String> headers, @PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> files);

    @Multipart
    @PUT
    Call<String> putMultipartWithHeaders(@Url String url, @HeaderMap Map<String, String> headers, @PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> files);

    @Multipart
    @PUT
    Call<String> putMultipart(@Url String url, @PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> files);
}
