/*
 * Plugs Gson into Retrofit. For each declared type, both converter methods fetch Gson's adapter
 * for that type. Responses are parsed by MyGsonResponseBodyConverter with the same Gson and
 * adapter. Request bodies are the adapter's JSON string, sent under MEDIA_TYPE. create() builds a
 * factory with a default Gson.
 */
package com.huawei.hereto.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads response bodies with MyGsonResponseBodyConverter and writes request bodies as UTF-8 JSON.
 */
public class MyGsonConverterFactory extends Converter.Factory {
    /**
     * Naming the charset in the content type tells the server to read the body as UTF-8.
     */
    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public final Gson gson;

    public MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static MyGsonConverterFactory create() {
        return new MyGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new MyGsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // The adapter is fetched once, when the converter is made, and the lambda captures it, so
        // each request only serialises its value.
        return value -> RequestBody.create(MEDIA_TYPE, toJson(adapter, value));
    }

    @SuppressWarnings("unchecked")
    private static <T> String toJson(TypeAdapter<T> adapter, Object value) {
        // The cast is unchecked; it stands on Retrofit passing values of the type the adapter was
        // fetched for.
        return adapter.toJson((T) value);
    }
}
