/*
 * Compresses a local image, writes it as a JPEG under the app's pic directory, and builds a
 * multipart upload that carries the image together with session and device fields. getInstance
 * must run before either upload method, because it fills the shared static api from
 * RetrofitProvider. The two upload methods differ only in taking a path or a File. Each returns a
 * Call that has not run yet, so the caller decides when to execute it.
 */
package com.talneren.colorfulfund.network;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import android.graphics.Bitmap;

import com.talneren.colorfulfund.base.ZRApplication;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.model.file.UploadFile;
import com.talneren.colorfulfund.support.AppInfo;
import com.talneren.colorfulfund.support.ImageUrlUtils;
import com.talneren.colorfulfund.support.Logger;
import com.talneren.colorfulfund.support.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public final class FileUploader implements Serializable {
  private static FileUploader instance;
  private static FileUploadApi api;

  private FileUploader() {
    super();
  }

  public static FileUploader getInstance() {
    if (instance == null) {
      instance = new FileUploader();
    }
    // Reassigned on every getInstance call, not only the first; after its first build,
    // RetrofitProvider hands back the same cached service.
    api = RetrofitProvider.getGsonApi();
    return instance;
  }

  public Call<UploadFile> uploadImagePath(String imagePath, String pathKey) {
    Call<UploadFile> result;
    try {
      final Bitmap compute = ImageUrlUtils.compress(imagePath, null, 300, true, 0);
      final String compressImagePath = saveBitmap(compute);
      final File file = new File(compressImagePath);
      final RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
      final Map<String, RequestBody> params = new HashMap<>();
      // The text parts hold the session, registration and rid values read from AppInfo at call
      // time, plus the caller's pathKey.
      params.put("sid", textPart(AppInfo.getSid()));
      params.put("deviceid", textPart(AppInfo.getRegistrationId()));
      params.put("rid", textPart(AppInfo.getRid()));
      params.put("pathKey", textPart(pathKey));
      // Retrofit puts this key inside the quoted name of the part's Content-Disposition header, so
      // the embedded quote and the filename text give the file part a filename parameter.
      params.put("file\"; filename=\"image.png\"" + file.getName(), requestBody);
      result =
          api.uploadFile(ZRApiInit.getInstance().getUrlByKey("uploadFile"), params);
    } catch (Exception e) {
      // On any exception, including a null bitmap failing inside saveBitmap, the method still
      // returns a Call to the same endpoint, built with a null part map in place of the image.
      e.printStackTrace();
      Logger.error(e.getLocalizedMessage());
      result = api.uploadFile(ZRApiInit.getInstance().getUrlByKey("uploadFile"), null);
    }
    return result;
  }

  public Call<UploadFile> uploadImageFile(final File imageFile, String pathKey) {
    Call<UploadFile> result;
    try {
      final Bitmap compute =
          ImageUrlUtils.compress(imageFile.getAbsolutePath(), null, 300, true, 0);
      final String compressImagePath = saveBitmap(compute);
      final File file = new File(compressImagePath);
      final RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
      final Map<String, RequestBody> params = new HashMap<>();
      params.put("sid", textPart(AppInfo.getSid()));
      params.put("deviceid", textPart(AppInfo.getRegistrationId()));
      params.put("rid", textPart(AppInfo.getRid()));
      params.put("pathKey", textPart(pathKey));
      params.put("file\"; filename=\"image.png\"" + file.getName(), requestBody);
      result =
          api.uploadFile(ZRApiInit.getInstance().getUrlByKey("uploadFile"), params);
    } catch (Exception e) {
      e.printStackTrace();
      Logger.error(e.getLocalizedMessage());
      result = api.uploadFile(ZRApiInit.getInstance().getUrlByKey("uploadFile"), null);
    }
    return result;
  }

  private RequestBody textPart(String text) {
    return RequestBody.create(MediaType.parse("text/plain"), text);
  }

  /**
   * 保存位图到本地
   *
   * @return 本地存存放的地址
   */
  public String saveBitmap(Bitmap bitmap) {
    FileOutputStream out = null;
    // The name is the current time in milliseconds, so a save at 1234 ms writes <pic dir>1234.jpg;
    // two saves in the same millisecond share a name, and the later one overwrites the earlier.
    String filename = "" + new Date(System.currentTimeMillis()).getTime();
    String filepath = StorageUtils.getDirPath(ZRApplication.instance, true, "pic")
        + filename
        + ".jpg";
    File file = new File(filepath);
    try {
      out = new FileOutputStream(file);
      // JPEG at quality 50; a null bitmap throws here, and that exception is not caught in this
      // method.
      if (bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out)) {
        out.flush();
        out.close();
      }
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    // The path is returned even if opening or writing the file failed, because those exceptions
    // are only printed.
    return file.getAbsolutePath();
  }
}
