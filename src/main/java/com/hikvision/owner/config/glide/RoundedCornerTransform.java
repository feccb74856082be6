/*
 * Glide bitmap transformation that redraws a loaded bitmap with rounded corners. The constructor
 * turns a dp radius into pixels. transform draws the source through a clamped BitmapShader into a
 * same-sized ARGB_8888 bitmap. getId folds the radius into the transformation's cache id.
 */
package com.hikvision.owner.config.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class RoundedCornerTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    /**
     * radius belongs to each instance. It is set once by the constructor, so every instance
     * draws with, and reports, its own value.
     */
    private float radius;

    public RoundedCornerTransform(Context context) {
        this(context, 4);
    }

    public RoundedCornerTransform(Context context, int dp) {
        super(context);
        float displayDensity = Resources.getSystem().getDisplayMetrics().density;
        // Uses the system display density, not the context's. For example, the default 4 dp at
        // density 3.0 gives a radius of 12 px.
        radius = dp * displayDensity;
    }

    /**
     * 获取圆角Bitmap
     */
    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, toTransform);
    }

    /**
     * 创建指定圆角Bitmap
     */
    private Bitmap roundBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) return null;

        // The output keeps the source size and ignores outWidth and outHeight. A pooled bitmap is
        // reused when the pool has one, otherwise a new one is allocated.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Example: a radius of 12 px gives the class name followed by "12".
        return getClass().getName() + Math.round(radius);
    }
}
