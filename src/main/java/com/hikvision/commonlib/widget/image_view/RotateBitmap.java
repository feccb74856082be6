/*
 * Pairs a bitmap with a rotation angle and derives the drawing matrix and the rotated size from
 * the two. getMatrix relies on isDimensionsSwapped through getRotatedWidth and getRotatedHeight,
 * so those three read the same bitmap and angle. Once recycle has cleared the bitmap, a new one
 * must be set before any size-reading method is called.
 */
package com.hikvision.commonlib.widget.image_view;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotateBitmap {

    public static final String TAG = "RotateBitmap";

    private Bitmap bitmap;
    private int rotation;

    public RotateBitmap( Bitmap b ){
        bitmap = b;
        rotation = 0;
    }

    public RotateBitmap( Bitmap b, int rotation ){
        bitmap = b;
        // Only this constructor reduces the angle modulo 360; setRotation stores its argument as
        // given.
        this.rotation = rotation % 360;
    }

    public void setRotation( int rotation ){
        this.rotation = rotation;
    }

    public int getRotation(){
        return this.rotation;
    }

    public Bitmap getBitmap(){
        return bitmap;
    }

    public void setBitmap( Bitmap bitmap ){
        this.bitmap = bitmap;
    }

    /**
     * The bitmap center is moved to the origin, rotated, then moved to the center of the rotated
     * bounds. For a 100x50 bitmap at 90 degrees that is translate (-50, -25), rotate, then
     * translate (25, 50), since the rotated size is 50x100.
     */
    public Matrix getMatrix(){
        Matrix matrix = new Matrix();
        if( rotation != 0 ){
            int cx = bitmap.getWidth() / 2;
            int cy = bitmap.getHeight() / 2;

            matrix.preTranslate( -cx, -cy );
            matrix.postRotate( rotation );
            matrix.postTranslate( getRotatedWidth()/2,  getRotatedHeight()/2 );
        }
        return matrix;

    }

    public boolean isDimensionsSwapped()
    {
        // A quarter-turn count that is odd means width and height trade places: 90 gives 1 and 270
        // gives 3, so both swap, while 180 gives 2 and does not.
        return rotation / 90 % 2 != 0;
    }

    public int getRotatedHeight(){
        if (isDimensionsSwapped()) {
            return bitmap.getWidth();
        } else {
            return bitmap.getHeight();
        }
    }

    public int getRotatedWidth(){
        if (isDimensionsSwapped()) {
            return bitmap.getHeight();
        } else {
            return bitmap.getWidth();
        }
    }
    /**
     * The bitmap reference is cleared after recycling, so a second call does nothing.
     */
    public void recycle(){
        if( bitmap != null ){
            bitmap.recycle();
            bitmap = null;
        }
    }
}
