/*
 * Helpers that test for a file and put images and files into shared media storage.
 */
package com.hikvision.commonlib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件与系统相册
 */
public class FileUtils2 {
    public static boolean fileExists(String path) {
        // Returns false for directories as well as for missing paths.
        return path != null && new File(path).isFile();
    }

    public static void saveBitmapToGallery(Bitmap bitmap, String name, Context context) {
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, null);
    }

    /**
     * 把文件复制到相册目录并通知媒体库，type 1 为录像
     */
    public static boolean saveFileToAlbum(int type, File file, Context context) {
        File dir = Environment.getExternalStoragePublicDirectory(
                type == 1 ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        File target = new File(dir, file.getName());
        // The mkdirs result is not checked; if the directory cannot be created, opening the output
        // stream fails and the method returns false.
        dir.mkdirs();
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            LogUtil.logException("FileUtils2", e);
            return false;
        }
        // Runs after try-with-resources has closed both streams, so the media scanner sees the
        // complete file; any existing file of the same name has been overwritten.
        MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
        return true;
    }
}
