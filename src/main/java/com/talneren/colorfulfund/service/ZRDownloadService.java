/*
 * Runs on the IntentService worker thread, one intent at a time. It reads the download info from
 * the intent, streams the package from its URL into the app's external downloads folder, then
 * opens the system installer on the file through a FileProvider uri. A failed download deletes the
 * partial file and only logs.
 */
package com.talneren.colorfulfund.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.talneren.colorfulfund.data.ZRDownloadAppInfo;
import com.talneren.colorfulfund.support.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包到存储卡的下载目录并交给系统安装，extra "info" 为 ZRDownloadAppInfo
 */
public class ZRDownloadService extends IntentService {

    public ZRDownloadService() {
        super("ZRDownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ZRDownloadAppInfo info = (ZRDownloadAppInfo) intent.getSerializableExtra("info");
        // This folder belongs to the app, and the mkdirs result is ignored, since the folder may
        // already exist.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        // The name is the info's name plus ".apk"; FileOutputStream overwrites an earlier file
        // with the same name.
        File file = new File(dir, info.getName() + ".apk");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(info.getDownloadUrl()).openConnection();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at end of stream; writing only n
                // bytes keeps leftover bytes from the previous chunk out of the file.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                conn.disconnect();
            }
            // the saved package goes to the system installer
            startActivity(new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file),
                            "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (IOException e) {
            // Any IOException, from connecting, reading or writing, removes the partial file so
            // that no truncated package is left behind.
            file.delete();
            Logger.error("下载失败：" + e.getMessage());
        }
    }
}
