/*
 * Describes a folder of photo images by name, path, cover and contents; two folders count as equal
 * when their paths match.
 */
package com.talneren.colorfulfund.data;

import android.text.TextUtils;

import java.util.List;

public class ZRFolder {
    public String name;// 当前文件夹名字
    public String path;// 当前文件夹路径
    public ZRPhotoImage cover; // 封面
    public List<ZRPhotoImage> images; // 包含的图片

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        boolean equals;
        // An object that is not a ZRFolder makes the cast throw, and the catch then falls back to
        // identity comparison.
        try {
            ZRFolder other = (ZRFolder) o;
            equals = TextUtils.equals(other.path, this.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
            equals = super.equals(o);
        }
        return equals;

    }

    @Override
    public int hashCode() {
        // Uses only the path, matching equals, so equal folders hash the same way. A null path
        // hashes to 0.
        return path == null ? 0 : path.hashCode();
    }

}
