/*
 * Corrects a decoded bitmap's rotation using the image file's EXIF orientation tag. It rotates
 * only for the 90, 180 and 270 degree tags.
 */
package com.hikvision.owner.function.userinfo.album.adapter;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import com.hikvision.commonlib.util.BitmapUtil;

import java.io.IOException;

/**
 * 按照片的 EXIF 方向把解码出的图转正
 */
class BitmapHelper {

    static Bitmap processBitmap(String path, Bitmap bm) {
        // Null input is passed straight through, so callers can apply this directly after a decode
        // that failed.
        if (bm == null) {
            return null;
        }
        int degree;
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    // Normal, missing, flipped and transposed orientations all return the bitmap
                    // unchanged.
                    return bm;
            }
        } catch (IOException e) {
            // An unreadable file also leaves the bitmap unrotated instead of failing.
            return bm;
        }
        return BitmapUtil.rotateBitmap(degree, bm);
    }
}
