/*
 * Builds one OkHttp client in a static block and hands out Retrofit services over it: a
 * JSON-converted ApiManager.ApiService and a Gson-converted FileUploadApi, both with RxJava call
 * adapters. The client settings live in a static builder, and the timeout setters rebuild the
 * client from that builder, so they reach only services created afterwards. The API service is
 * rebuilt on every create call, while the upload service is built once and then cached.
 */
package com.talneren.colorfulfund.network;

import okhttp3.Response;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.base.ZRApplication;
import com.talneren.colorfulfund.converter.JsonConverterFactory;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Both Retrofit services share one client; each is built with its own Retrofit.Builder.
 */
public class RetrofitProvider implements Serializable {
  private static RetrofitProvider instance;
  private static ApiManager.ApiService apiService;
  private static FileUploadApi gsonApiService;
  /**
   * Both create methods hold this lock while building.
   */
  protected static final Object lock = new Object();
  /**
   * Adds a Connection: close header to every outgoing request, which asks the server not to keep
   * the connection open for reuse.
   */
  static okhttp3.Interceptor closeConnectionInterceptor = new okhttp3.Interceptor() {
    @Override
    public Response intercept(Chain chain) throws IOException {
      return chain.proceed(chain.request()
          .newBuilder()
          .addHeader("Connection", "close")
          .build());
    }
  };
  private static okhttp3.OkHttpClient.Builder clientBuilder;

  static {
    final int[] certificates = {R.raw.duocaijr_com_crt};
    clientBuilder = new okhttp3.OkHttpClient().newBuilder();
    // OkHttp does not retry failed connections here, and both connecting and reading may wait up
    // to 150 seconds.
    clientBuilder.retryOnConnectionFailure(false);
    clientBuilder.readTimeout(150, TimeUnit.SECONDS);
    clientBuilder.connectTimeout(150, TimeUnit.SECONDS);
    clientBuilder.addInterceptor(closeConnectionInterceptor);
    // Java evaluates arguments left to right, so createSocketFactory has already set
    // SslSocketFactories.trustManager by the time the second argument is read.
    clientBuilder.sslSocketFactory(SslSocketFactories.createSocketFactory(ZRApplication.instance, certificates),
        SslSocketFactories.trustManager);
  }

  private static okhttp3.OkHttpClient client = clientBuilder.build();
  private static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create();

  private RetrofitProvider() {
    super();
  }

  public static RetrofitProvider getInstance() {
    if (instance == null) {
      instance = new RetrofitProvider();
    }
    return instance;
  }

  /**
   * Rebuilds the shared client; createApi picks it up on its next call, but an upload service that
   * is already cached keeps the client it was built with.
   */
  public void setConnectTimeout(long timeout) {
    clientBuilder.connectTimeout(timeout, TimeUnit.SECONDS);
    client = clientBuilder.build();
  }

  public void setReadTimeout(long timeout) {
    clientBuilder.readTimeout(timeout, TimeUnit.SECONDS);
    client = clientBuilder.build();
  }

  public static ApiManager.ApiService getApi() {
    return createApi("https://api.example");
  }

  public static ApiManager.ApiService createApi(String apiUrl) {
    synchronized (lock) {
      apiService = new Retrofit.Builder().client(client)
          .baseUrl(apiUrl + "/")
          .addConverterFactory(JsonConverterFactory.create())
          .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
          .build()
          .create(ApiManager.ApiService.class);
      return apiService;
    }
  }

  public static FileUploadApi getGsonApi() {
    return createGsonApi("https://api.example");
  }

  public static FileUploadApi createGsonApi(String apiUrl) {
    synchronized (lock) {
      // Built only on the first call; later calls ignore apiUrl and return the cached service.
      if (gsonApiService == null) {
        gsonApiService = new Retrofit.Builder().client(client)
            .baseUrl(apiUrl + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(FileUploadApi.class);
      }
      return gsonApiService;
    }
  }
}
