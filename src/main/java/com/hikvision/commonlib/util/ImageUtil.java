/*
 * Writes bitmaps to JPEG files and re-encodes images at lower JPEG quality to meet a size limit.
 */
package com.hikvision.commonlib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片保存与压缩
 */
public class ImageUtil {
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        // path must have a parent directory; the file is written as JPEG at quality 100 whatever
        // its extension.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            LogUtil.logException("ImageUtil", e);
            return false;
        }
    }

    /**
     * 降低 JPEG 质量直到不超过 maxKb 千字节
     */
    public static Bitmap compressImage(String path, int maxKb) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps through 100, 90, ..., 10, so there are at most nine re-encodes. Kilobytes
        // are integer-divided, so 100.9 KB passes a limit of 100, and once quality reaches 10 the
        // result may still exceed maxKb.
        while (out.size() / 1024 > maxKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
