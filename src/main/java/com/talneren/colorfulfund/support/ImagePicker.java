/*
 * Starts gallery or camera activities for a result and turns a returned image uri into a file
 * path, asking the media store when the uri is a content uri.
 */
package com.talneren.colorfulfund.support;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 相册选图与拍照
 */
public final class ImagePicker {

    public static void startPickImage(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Intent.setType clears the data uri set in the constructor, so the picker is matched by
        // the image type alone.
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /** The camera writes the photo into file; its result intent carries no path. */
    public static void startCamera(Activity activity, int requestCode, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo's location comes from this uri, so the caller must keep the same File to read
        // the photo after the result arrives.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, requestCode);
    }

    public static String getPathFromIntent(Activity activity, Intent data) {
        // A result without a data uri yields null through getPathFromUri.
        return getPathFromUri(activity, data.getData());
    }

    /** File path of a file: or media content: uri; null when it cannot be resolved. */
    public static String getPathFromUri(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] column = {MediaStore.Images.Media.DATA};
        // Only the DATA column is requested; a provider without that column makes
        // getColumnIndexOrThrow throw.
        Cursor cursor = activity.getContentResolver().query(uri, column, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor yields null, and the finally block closes the cursor on every path,
            // including that throw.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(column[0])) : null;
        } finally {
            cursor.close();
        }
    }
}
