/*
 * Writes a bitmap to disk as a full-size JPEG and as a small thumbnail JPEG, each only when its
 * path is non-empty. File errors are rethrown as InnerException. A thumbnail that could not be
 * drawn also raises InnerException, but only after its file has been closed.
 */
package com.hikvision.owner.function.video.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

import com.videogo.exception.InnerException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ThumbnailSaver {
    public static void saveThumbnails(String strImagePath, String strThumbPath, Bitmap bitmap) throws InnerException {
        FileOutputStream foImage = null;
        FileOutputStream foThumb = null;

        try {
            if (!TextUtils.isEmpty(strImagePath)) {
                File imagePath = new File(strImagePath);
                foImage = new FileOutputStream(imagePath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, foImage);
                foImage.flush();
                foImage.close();
                // Each stream is set to null right after a clean close, so the finally block
                // closes only streams left open by an exception.
                foImage = null;
            }

            if (!TextUtils.isEmpty(strThumbPath)) {
                File thumbFile = new File(strThumbPath);
                foThumb = new FileOutputStream(thumbFile);
                // The thumbnail is scaled from the bitmap's full size down to fit 120 by 90.
                boolean isDecodeSuccess = writeScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), foThumb);
                foThumb.flush();
                foThumb.close();
                foThumb = null;

                // This is checked only after closing, so a failed draw still leaves an empty file
                // at strThumbPath.
                if (!isDecodeSuccess) {
                    throw new InnerException("decode thumbnail picture fail");
                }
            }
        } catch (FileNotFoundException fnFE) {
            throw new InnerException(fnFE.getLocalizedMessage());
        } catch (IOException ioE) {
            throw new InnerException(ioE.getLocalizedMessage());
        } finally {
            if (foImage != null) {
                try {
                    foImage.close();
                } catch (IOException ioE) {
                    ioE.printStackTrace();
                }
            }

            if (foThumb != null) {
                try {
                    foThumb.close();
                } catch (IOException ioE) {
                    ioE.printStackTrace();
                }
            }
        }
    }

    private static boolean writeScaledBitmap(Bitmap bitmap, int width, int height, FileOutputStream stream) {
        // Returns false without writing when the bitmap or stream is null or a size is negative.
        if (
                null == bitmap
                        || width < 0
                        || height < 0
                        || null == stream
                ) {
            return false;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();

        final int thumbnailWidth = 120;
        final int thumbnailHeight = 90;

        int sampleSize = 0;
        // Halves both sides until they fit 120 by 90, which keeps the aspect ratio apart from
        // integer rounding. For example, 1920 by 1080 goes to 960 by 540, 480 by 270, 240 by 135,
        // then 120 by 67.
        while (width > thumbnailWidth || height > thumbnailHeight) {
            width /= 2;
            height /= 2;
            sampleSize += 2;
        }

        options.inSampleSize = sampleSize;

        Bitmap bmResult = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmResult);
        Rect oldSize = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect newSize = new Rect(0, 0, bmResult.getWidth(), bmResult.getHeight());
        // Draws the whole source stretched into the smaller bitmap.
        canvas.drawBitmap(bitmap, oldSize, newSize, null);

        canvas.save();
        canvas.restore();

        bmResult.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return true;
    }
}
