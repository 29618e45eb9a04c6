/*
 * Converts a Retrofit response body into T by reading the whole body as a string, encoding it back
 * to bytes in the body's charset and parsing those bytes with the given Gson TypeAdapter.
 */
package com.huawei.hereto.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.huawei.hereto.utils.CloseUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

public class MyGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public final Gson mGson;
    public final TypeAdapter<T> adapter;

    public MyGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.mGson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String json = value.string();
        MediaType mediaType = value.contentType();
        // Uses the charset named in Content-Type and falls back to UTF-8 when the type or its
        // charset parameter is missing; for example, a plain application/json body is read as
        // UTF-8.
        Charset charset = mediaType != null ? mediaType.charset(UTF_8) : UTF_8;
        ByteArrayInputStream bis = new ByteArrayInputStream(json.getBytes(charset));
        InputStreamReader reader = new InputStreamReader(bis, charset);
        JsonReader jsonReader = this.mGson.newJsonReader(reader);
        try {
            return this.adapter.read(jsonReader);
        } finally {
            value.close();
            CloseUtils.close(jsonReader);
            CloseUtils.close(reader);
            CloseUtils.close(bis);
        }
    }

}
