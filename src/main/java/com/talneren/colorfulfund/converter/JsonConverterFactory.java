/*
 * Plugs Gson into Retrofit for response bodies: whatever type a service method declares, the
 * body's character stream is parsed straight into that type.
 */
package com.talneren.colorfulfund.converter;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 用 Gson 把 JSON 应答转换成接口声明的类型。
 */
public class JsonConverterFactory extends Converter.Factory {
    /**
     * One Gson instance, shared by every converter this factory returns.
     */
    private final Gson gson = new Gson();

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return body -> {
            try {
                return gson.fromJson(body.charStream(), type);
            } finally {
                body.close();
            }
        };
    }
}
