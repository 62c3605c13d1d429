package com.talneren.colorfulfund.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.c.a.b.d_2;
import com.c.a.b.e_2;

public class ImageLoadHelper {

    private static ImageLoadHelper instance;

    private d_2 imageLoader;

    public static void init(Context context) {
        configureImageLoader(context);
    }

    private static void configureImageLoader(Context context) {
        // These sizes are fixed and are not read from the device display.
        int screenWidthPixels = 750;
        int screenHeightPixels = 1070;
        int poolSize = 3;

        // 10485760 bytes is 10 MiB. The value passed to .d(...) below is five times that, 52428800
        // bytes (50 MiB).
        int memoryCacheSizeInBytes = 10485760;

        int diskCacheSizeInBytes = 10485760;
        int maxImageRequestTimeoutInMillis = 200;

        com.c.a.b.c_2 defaultOptions = new com.c.a.b.c_2.a_2()
                .b(true)
                .c(true)
                .e(true)
                .a(com.c.a.b.a.d.EXACTLY)
                .a(Bitmap.Config.RGB_565)
                .a(false)
                .a();

        e_2 config = new e_2.a_2(context)
                .a(screenWidthPixels, screenHeightPixels)
                .a(poolSize)
                .b(poolSize)
                .a()
                .a(new com.c.a.a.b.a.b_2(memoryCacheSizeInBytes))
                .c(diskCacheSizeInBytes)
                .d(10485760 * 5)
                .a(new com.c.a.a.a.b.c_2())
                .a(com.c.a.b.a.g.LIFO)
                .f(maxImageRequestTimeoutInMillis)
                .a(defaultOptions)
                .b();

        d_2.a().a(config);
    }

    public static ImageLoadHelper getInstance() {
        if (instance == null)
            instance = new ImageLoadHelper();
        return instance;
    }

    public ImageLoadHelper() {
        this.imageLoader = d_2.a();
    }

    public void displayImage(String url, ImageView imageView, int defaultImage) {
        // Only URLs starting with "http" load, and that includes "https". Anything else leaves the
        // view untouched, and a null url throws. The check runs before trim, so a url with leading
        // spaces is skipped.
        if (url.startsWith("http")) {
            this.imageLoader.a(
                    url.trim(), // this is image url that will be downloaded
                    // and then will be displayed in this image view
                    imageView, // imageView 用于显示加载的图片
                    buildDisplayOptions(defaultImage), // 用于设置显示参数
                    new com.c.a.b.f.a_2() {
                        @Override
                        public void a(String imageUri, View view) {

                        }

                        @Override
                        public void a(String imageUri, View view,
                                      com.c.a.b.a.b_2 reason) {

                        }

                        @Override
                        public void a(String imageUri, View view, Bitmap bitmap) {

                        }

                        @Override
                        public void b(String imageUri, View view) {

                        }
                    });
        }
    }

    public void displayCircleImage(String url, ImageView imageView, int defaultImage, float cornerRadius) {
        // Logs every call, including ones the scheme check below skips.
        Logger.error("loadCircleImage:\n", url);
        if (url.startsWith("http")) {
            imageLoader.a(url.trim(), imageView, buildCircleOptions(defaultImage, cornerRadius));
        }
    }


    public void preloadImage(String url) {
        // Same rule as displayImage: only "http"/"https" URLs are preloaded.
        if (url.startsWith("http")) {
            imageLoader.a(url.trim(), this.buildDisplayOptions(0), new com.c.a.b.f.c_2());

        }
    }

    private com.c.a.b.c_2 buildDisplayOptions(int defaultImage) {
        return new com.c.a.b.c_2.a_2().a(defaultImage)
                .b(defaultImage).c(defaultImage).a(true).c(true)
                .b(true).a(Bitmap.Config.RGB_565).e(true).a(com.c.a.b.a.d.NONE)
                .a();
    }

    private com.c.a.b.c_2 buildCircleOptions(int defaultImage, float cornerRadius) {

        // cornerRadius is in dp and goes through AppInfo.dpToPx, so AppInfo's context must already
        // be set.
        com.c.a.b.c_2 circleOptions = new com.c.a.b.c_2.a_2()
                .a(defaultImage)
                .b(defaultImage)
                .c(defaultImage)
                .a(false)
                .c(true)
                .b(true)
                .a(Bitmap.Config.RGB_565)
                .e(true)
                .a(new com.c.a.b.c.b_2(AppInfo.dpToPx(cornerRadius)))
                .a();

        return circleOptions;
    }

}
