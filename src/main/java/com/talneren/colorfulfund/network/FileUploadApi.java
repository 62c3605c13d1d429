/*
 * Retrofit service for one multipart POST to a URL passed in on each call; each map entry becomes
 * one form part, and the reply is read into UploadFile.
 */
package com.talneren.colorfulfund.network;

import okhttp3.RequestBody;

import com.talneren.colorfulfund.data.model.file.UploadFile;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface FileUploadApi {
  @Multipart @POST Call<UploadFile> uploadFile(@Url String url, @PartMap Map<String, RequestBody> requestBody);
}
