/*
 * Returns a new File in the public DCIM folder, named from the current time in milliseconds and
 * creating the folder first; the file itself is not created here.
 */
package com.talneren.colorfulfund.support;

import android.os.Environment;

import java.io.File;

public final class ImageFileUtil {

    /** 拍照保存文件：DCIM 下以当前时间命名的新 jpg */
    public static File createPhotoFile() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
