/*
 * Adapts a Retrofit call that returns a raw body into typed callbacks. onResponse reads the body
 * and parses it twice, once into a Gson JsonObject and once into responseClass, then checks the
 * code field. Transport failures in onFailure take the same onError path as parse failures.
 */
package com.talneren.colorfulfund.network;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 把应答解析成 R：code 为 "1000" 时回调 onSuccess，否则回调 onError(code, msg)；请求失败时 code 为 "-1"。
 */
public abstract class ApiCallback<R> implements Callback<ResponseBody> {
    /**
     * Shared Gson instance used for both parses.
     */
    private static final Gson GSON = new Gson();
    private final Class<R> responseClass;

    public ApiCallback(Class<R> responseClass) {
        this.responseClass = responseClass;
    }

    public abstract void onSuccess(R result);

    public abstract void onError(String code, String msg);

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        JsonObject json;
        R result;
        try {
            // On a non-2xx status the error body is read instead, so a JSON error from the server
            // still reaches onError with its own code and msg.
            ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
            // Any failure here, such as a null body, unreadable text or JSON that does not fit
            // responseClass, is reported as code -1 with the exception's message.
            json = GSON.fromJson(body.string(), JsonObject.class);
            // The typed result is built before the code is checked, whatever that code turns out
            // to be.
            result = GSON.fromJson(json, responseClass);
        } catch (Exception e) {
            onError("-1", e.getMessage());
            return;
        }
        // Gson yields null for an empty body, which is reported as -1 with an empty message.
        if (json == null) {
            onError("-1", "");
            return;
        }
        // A missing code becomes an empty string, which is not 1000 and so goes to onError.
        String code = json.has("code") ? json.get("code").getAsString() : "";
        if ("1000".equals(code)) {
            onSuccess(result);
        } else {
            // A missing msg is passed as an empty string.
            onError(code, json.has("msg") ? json.get("msg").getAsString() : "");
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The throwable's message is passed on unchanged, even when it is null.
        onError("-1", t.getMessage());
    }
}
