// Stand-in for the Baidu OCR UI crop view: shows the picture, rotates it and cuts a view rectangle out of it.
package com.baidu.ocr.ui.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropView extends ImageView {
    private Bitmap bitmap;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    public void setFilePath(String path) {
        bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        setImageBitmap(bitmap);
    }

    public void rotate(int degrees) {
        Matrix m = new Matrix();
        m.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        setImageBitmap(bitmap);
    }

    /** The part of the picture under rect (view coordinates; the picture fills the view). */
    public Bitmap crop(Rect rect) {
        if (getWidth() == 0 || getHeight() == 0 || rect.isEmpty()) return bitmap;
        float sx = (float) bitmap.getWidth() / getWidth(), sy = (float) bitmap.getHeight() / getHeight();
        int l = Math.max(0, (int) (rect.left * sx)), t = Math.max(0, (int) (rect.top * sy));
        int w = Math.min(bitmap.getWidth() - l, (int) (rect.width() * sx)), h = Math.min(bitmap.getHeight() - t, (int) (rect.height() * sy));
        return Bitmap.createBitmap(bitmap, l, t, Math.max(1, w), Math.max(1, h));
    }
}
