/*
 * Turns a bitmap into JPEG bytes for a share thumbnail by cropping its top-left square, whose side
 * is the shorter dimension.
 */
package com.talneren.colorfulfund.share.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

/**
 * 
 * 描述：
 *
 */
public class ThumbnailUtil {
    /**
     * 截取图片左上角的正方形区域并压缩为 JPEG
     * 
     * @param bmp 图片
     * @param recycle 是否回收原图
     * @return JPEG 字节数据
     */
    public static byte[] compressBitmap(Bitmap bmp, boolean recycle) {
        int width;
        int height;
        // Picks the shorter side for both dimensions: a 300x200 source gives a 200x200 square
        // taken from (0,0), so the right 100 columns are dropped.
        if (bmp.getHeight() > bmp.getWidth()) {
            width = bmp.getWidth();
            height = bmp.getWidth();
        } else {
            width = bmp.getHeight();
            height = bmp.getHeight();
        }
        // 新建一个新的输出图片
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 产生一个同样大小的画布
        Canvas canvas = new Canvas(output);
        while (true) {
            // 将原始图片画到画布上
            canvas.drawBitmap(bmp, new Rect(0, 0, width, height), new Rect(0, 0, width, height), null);
            if (recycle) {
                // When recycle is true, the caller's bitmap is unusable after this call.
                bmp.recycle();
            }

            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // Quality 100 keeps full JPEG quality, and the intermediate bitmap is recycled right
            // after encoding.
            output.compress(Bitmap.CompressFormat.JPEG, 100, os);
            output.recycle();

            byte[] result = os.toByteArray();
            try {
                os.close();
                return result;
            } catch (Exception e) {
                width = bmp.getHeight();
                height = bmp.getHeight();
            }
        }
    }
}
