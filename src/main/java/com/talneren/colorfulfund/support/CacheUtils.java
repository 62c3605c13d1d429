/*
 * Reports and clears the app's cache. The internal cache directory is always included, and the
 * external one only while external storage is mounted. getCacheSize walks both trees with
 * getFileSize and formats the byte total with formatFileSize. clearCache removes both trees with
 * deleteDirectory.
 */
package com.talneren.colorfulfund.support;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * @Description: 缓存管理
 */


public class CacheUtils {
  /**
   * 得到缓存大小
   *
   * @return
   */
  public static String getCacheSize(Context context) {
    long size = 0;
    try {
      size = getFileSize(context.getCacheDir());
      if (Environment.getExternalStorageState().equals(
          Environment.MEDIA_MOUNTED)) {
        size += getFileSize(context.getExternalCacheDir());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return formatFileSize(size);
  }

  /**
   * 清除所有缓存
   *
   * @param context
   */
  public static void clearCache(Context context) {
    // deleteDirectory deletes the cache directory itself as well as its contents.
    deleteDirectory(context.getCacheDir());
    if (Environment.getExternalStorageState().equals(
        Environment.MEDIA_MOUNTED)) {
      deleteDirectory(context.getExternalCacheDir());
    }
  }

  /**
   * 删除文件夹
   *
   * @param dir
   * @return
   */
  private static boolean deleteDirectory(File dir) {
    boolean result = false;
    // Children are deleted depth first, and the loop stops at the first failure. The final delete
    // of this directory is still attempted, and its result is what the method returns.
    if (dir != null && dir.isDirectory()) {
      String[] children = dir.list();
      if (children != null) {
        for (int i = 0; i < children.length; i++) {
          result = deleteDirectory(new File(dir, children[i]));
          if (!result) {
            break;
          }
        }
      }
    }
    return dir != null ? dir.delete() : result;
  }

  /**
   * 递归获取文件大小
   *
   * @param file
   * @return
   * @throws Exception
   */
  public static long getFileSize(File file) throws Exception {
    long size = 0;
    try {
      // listFiles returns null for a plain file or an unreadable directory. The resulting
      // exception is caught, so such an entry adds 0 bytes.
      File[] flist = file.listFiles();
      for (int i = 0; i < flist.length; i++) {
        if (flist[i].isDirectory()) {
          size = size + getFileSize(flist[i]);
        } else {
          size = size + flist[i].length();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return size;
  }

  /**
   * 转换文件大小为“M”、“GB”或“TB”，如果小于1M，则为0M
   *
   * @param fileS
   * @return
   */
  public static String formatFileSize(double fileS) {
    String fileSizeString = "";
    // Units are binary. Below 1,048,576 bytes the result is "0M", and 1,572,864 bytes gives
    // "1.50M". GB and TB follow at further factors of 1024, each rounded half up to two places.
    double kb = fileS / 1024;
    if (kb < 1) return "0M";
    double mb = kb / 1024;
    if (mb < 1) return "0M";
    double gb = mb / 1024;
    if (gb < 1) {
      fileSizeString = new BigDecimal(Double.toString(mb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
    } else {
      double tb = gb / 1024;
      fileSizeString =
          tb < 1 ? (new BigDecimal(Double.toString(gb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() +
              "GB") : (new BigDecimal(tb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB");
    }
    return fileSizeString;
  }
}
