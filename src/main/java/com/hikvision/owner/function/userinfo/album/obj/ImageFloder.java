/*
 * Value object for one album folder: its absolute path, cover image path and image count, all
 * fixed at construction.
 */
package com.hikvision.owner.function.userinfo.album.obj;

/**
 * 相册中的一个图片文件夹
 */
public class ImageFloder {
    private String dir;
    private String firstImagePath;
    private int count;

    public ImageFloder(String dir, String firstImagePath, int count) {
        this.dir = dir;
        this.firstImagePath = firstImagePath;
        this.count = count;
    }

    public String getDir() {
        return dir;
    }

    public String getName() {
        // Returns the last path segment; for example, /sdcard/DCIM/Camera gives Camera. A path
        // without '/' is returned whole.
        return dir.substring(dir.lastIndexOf('/') + 1);
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public int getCount() {
        return count;
    }
}
