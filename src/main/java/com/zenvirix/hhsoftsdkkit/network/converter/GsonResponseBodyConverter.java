package com.zenvirix.hhsoftsdkkit.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Reads the whole body into memory and closes it. The charset comes from Content-Type,
        // defaulting to UTF-8.
        return (T) value.string();
    }
}
