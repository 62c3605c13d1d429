/*
 * Wraps the Universal Image Loader singleton. init configures the global loader's caches, thread
 * pool and default options, and should run before any display or preload call, since the library
 * needs a configuration first. getInstance lazily creates one helper that shares that loader. Its
 * display and preload methods act only on URLs starting with "http" and build per-call options for
 * plain or rounded-corner images.
 */
package com.talneren.colorfulfund.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoadHelper {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ImageLoadHelper instance;

    private ImageLoader imageLoader;

    public static void init(Context context) {
        configureImageLoader(context);
    }

    private static void configureImageLoader(Context context) {
        // Decoded images kept in the memory cache are limited to 750 by 1070 pixels.
        int screenWidthPixels = 750;
        int screenHeightPixels = 1070;
        int poolSize = 3;

        // 10485760 bytes is 10 MiB. The value passed to .diskCacheSize(...) below is five times that, 52428800
        // bytes (50 MiB).
        int memoryCacheSizeInBytes = 10485760;

        int diskCacheSizeInBytes = 10485760;
        int maxImageRequestTimeoutInMillis = 200;

        // Defaults for calls that pass no options. RGB_565 stores 2 bytes per pixel instead of 4,
        // so a 750 by 1070 bitmap takes about 1.6 MB rather than 3.2 MB.
        com.nostra13.universalimageloader.core.DisplayImageOptions defaultOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(screenWidthPixels, screenHeightPixels)
                .threadPoolSize(poolSize)
                .threadPriority(poolSize)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(memoryCacheSizeInBytes))
                .memoryCacheSize(diskCacheSizeInBytes)
                .diskCacheSize(10485760 * 5)
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
                .diskCacheFileCount(maxImageRequestTimeoutInMillis)
                .defaultDisplayImageOptions(defaultOptions)
                .build();

        // Sets up the process-wide loader that every later ImageLoader.getInstance call returns.
        ImageLoader.getInstance().init(config);
    }

    public static ImageLoadHelper getInstance() {
        if (instance == null)
            instance = new ImageLoadHelper();
        return instance;
    }

    public ImageLoadHelper() {
        this.imageLoader = ImageLoader.getInstance();
    }

    public void displayImage(String url, ImageView imageView, int defaultImage) {
        // URLs not starting with "http", including local paths, are skipped and the view is left
        // unchanged. A null url throws here. The check runs before trim, so a URL with leading
        // spaces is also skipped.
        if (url.startsWith("http")) {
            this.imageLoader.displayImage(
                    url.trim(), // this is image url that will be downloaded
                    // and then will be displayed in this image view
                    imageView, // imageView 用于显示加载的图片
                    buildDisplayOptions(defaultImage), // 用于设置显示参数
                    new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                      com.nostra13.universalimageloader.core.assist.FailReason reason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
        }
    }

    /**
     * cornerRadius is in dp and is turned into pixels by AppInfo.dpToPx, which needs AppInfo's
     * context to be set.
     */
    public void displayCircleImage(String url, ImageView imageView, int defaultImage, float cornerRadius) {
        Logger.error("loadCircleImage:\n", url);
        if (url.startsWith("http")) {
            imageLoader.displayImage(url.trim(), imageView, buildCircleOptions(defaultImage, cornerRadius));
        }
    }


    /**
     * Fetches the image into the memory and disk caches without a view, so a later display of the
     * same URL can use the cache.
     */
    public void preloadImage(String url) {
        if (url.startsWith("http")) {
            imageLoader.loadImage(url.trim(), this.buildDisplayOptions(0), new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());

        }
    }

    /**
     * The same drawable serves for loading, empty URI and failure. Resetting the view clears the
     * old bitmap before loading, and ImageScaleType.NONE decodes the image at full size.
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions buildDisplayOptions(int defaultImage) {
        return new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(defaultImage)
                .showImageForEmptyUri(defaultImage).showImageOnFail(defaultImage).resetViewBeforeLoading(true).cacheOnDisk(true)
                .cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.NONE)
                .build();
    }

    /**
     * The view keeps its previous image while loading. Example: 8 dp at density 3.0 gives a
     * 24-pixel corner radius.
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions buildCircleOptions(int defaultImage, float cornerRadius) {

        com.nostra13.universalimageloader.core.DisplayImageOptions circleOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImage)
                .showImageForEmptyUri(defaultImage)
                .showImageOnFail(defaultImage)
                .resetViewBeforeLoading(false)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(AppInfo.dpToPx(cornerRadius)))
                .build();

        return circleOptions;
    }

}
