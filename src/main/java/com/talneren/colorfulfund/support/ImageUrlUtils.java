package com.talneren.colorfulfund.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

/**
 * 图片地址与压缩
 */
public final class ImageUrlUtils {
    /** Image widths for the screen levels of AppInfo.getScreenLevel (0 to 5). */
    private static final int[] WIDTHS = {480, 640, 640, 1080, 1440, 1600};
    private static final int THUMB_WIDTH = 120;

    /**
     * Asks the image server for a width that fits the screen level, or a thumbnail width; empty
     * urls are returned as they are.
     */
    public static String buildImageUrl(String url, boolean thumb, int screenLevel) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int width = thumb ? THUMB_WIDTH : WIDTHS[screenLevel];
        return url + (url.contains("?") ? "&" : "?") + "width=" + width;
    }

    /**
     * Decodes the image at path with its longer side at most maxSide pixels: subsampled while
     * decoding, then scaled down exactly when scale is set, then rotated by degrees. A null config
     * decodes as ARGB_8888.
     */
    public static Bitmap compress(String path, Bitmap.Config config, int maxSide, boolean scale, int degrees) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longer / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = config != null ? config : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        Matrix matrix = new Matrix();
        float ratio = (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale && ratio < 1) {
            matrix.postScale(ratio, ratio);
        }
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
