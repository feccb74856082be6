/*
 * Pairs a Bitmap with a rotation angle in degrees and derives the matrix and size needed to draw
 * it rotated. When the rotation is an odd multiple of 90, createMatrix uses the swapped rotated
 * width and height, so the rotated image lands with its top-left corner at the origin. recycle
 * releases the bitmap and clears the reference, after which the size-dependent methods cannot be
 * used.
 */
package com.hikvision.imagemanager;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotateBitmap {
    public static final String TAG = "RotateBitmap";
    private Bitmap bitmap;
    private int rotation;

    public RotateBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.rotation = 0;
    }

    public RotateBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        // Only this constructor reduces the angle modulo 360; setRotation stores its value as
        // given. A negative angle stays negative, for example -90 % 360 is -90.
        this.rotation = rotation % 360;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
    public int getRotation() {
        return this.rotation;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Matrix createMatrix() {
        Matrix matrix = new Matrix();
        if (rotation != 0) {
            // Move the bitmap's center to the origin.
            matrix.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
            // Rotate around the origin, then shift so the rotated bitmap's
            // top/left corner lies at (0, 0).
            matrix.postRotate(rotation);
            // Example: a 100x50 bitmap at 90 degrees is shifted by (-50,-25), which after rotating
            // spans x -25..25 and y -50..50; adding (25,50) moves it to 0..50 by 0..100. Integer
            // halving drops half a pixel on odd sizes.
            matrix.postTranslate(getRotatedWidth() / 2, getRotatedHeight() / 2);
        }
        return matrix;
    }

    public boolean isSideways() {
        // Only multiples of 90 are handled: 270 gives 3, which is odd, so it counts as sideways;
        // -90 gives -1, which is also sideways; 45 gives 0, which is not.
        return (rotation / 90) % 2 != 0;
    }

    public int getRotatedHeight() {
        return (isSideways())? bitmap.getWidth() : bitmap.getHeight();
    }

    public int getRotatedWidth() {
        return (isSideways())? bitmap.getHeight() : bitmap.getWidth();
    }

    /**
     * Calling this again does nothing. Afterwards getBitmap returns null and the size methods
     * would throw a NullPointerException.
     */
    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }


}
