/*
 * Zoomable, pannable image view that draws through a matrix. resetBitmap and layout changes
 * rebuild the base matrix from the bitmap's rotated size and the view size. Zoom and pan methods
 * edit only the extra matrix, and each change sets the product as the image matrix. zoomAt applies
 * a scale and center then clamps the edges; zoomFrom animates by calling zoomAt from posted
 * runnables.
 */
package com.hikvision.commonlib.widget.image_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放、拖动的图片控件。显示矩阵 = 基础矩阵（旋转后适应控件并居中）× 附加矩阵（缩放、平移），
 * getScale() 是附加矩阵的缩放值，1 表示刚好适应控件。
 */
public class ImageViewTouch extends ImageView {
    private static final float ZOOM_DURATION = 300f;
    public final RotateBitmap bitmapDisplayed = new RotateBitmap(null);
    /** 基础矩阵的缩放值（适应控件），小于 1 表示图片比控件大 */
    public float baseScale = 1f;
    /**
     * zoomAt and zoomFrom apply the scale as given; these limits are not consulted in this class.
     */
    public float minScale = 1f;
    public float maxScale = 3f;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] values = new float[9];

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        resetBitmap(bm, true);
    }

    /**
     * 换图并重新计算基础矩阵；resetSupp 为 true 时清除缩放和平移
     */
    public void resetBitmap(Bitmap bitmap, boolean resetSupp) {
        bitmapDisplayed.setBitmap(bitmap);
        bitmapDisplayed.setRotation(0);
        // Calls the superclass directly, since the overridden setImageBitmap would call back into
        // resetBitmap.
        super.setImageBitmap(bitmap);
        if (resetSupp) {
            suppMatrix.reset();
        }
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        // Before layout the size is 0, so the base matrix stays identity until onLayout recomputes
        // it.
        if (bitmapDisplayed.getBitmap() != null && getWidth() > 0 && getHeight() > 0) {
            float w = bitmapDisplayed.getRotatedWidth();
            float h = bitmapDisplayed.getRotatedHeight();
            // For a 1080x1920 view and a 2160x1440 image, the scale is min(0.5, 1.33) = 0.5,
            // giving 1080x720, and the vertical offset below is (1920 - 720) / 2 = 600.
            baseScale = Math.min(getWidth() / w, getHeight() / h);
            baseMatrix.set(bitmapDisplayed.getMatrix());
            baseMatrix.postScale(baseScale, baseScale);
            baseMatrix.postTranslate((getWidth() - w * baseScale) / 2f, (getHeight() - h * baseScale) / 2f);
        }
        setImageMatrix(getImageViewMatrix());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            updateBaseMatrix();
        }
    }

    public Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        // Supp is applied after base, so its scale and translation act in view coordinates. The
        // same Matrix object is returned on every call, so callers that keep it must copy it.
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    public float getScale() {
        suppMatrix.getValues(values);
        // Supp only ever receives postScale and postTranslate, so its x scale entry is the zoom
        // factor.
        return values[Matrix.MSCALE_X];
    }

    public void panBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * 图片小于控件的方向上居中，大于控件时不留空边
     */
    public void center(boolean horizontal, boolean vertical) {
        Bitmap bitmap = bitmapDisplayed.getBitmap();
        if (bitmap == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageViewMatrix().mapRect(rect);
        float dx = horizontal ? delta(rect.left, rect.right, getWidth()) : 0;
        float dy = vertical ? delta(rect.top, rect.bottom, getHeight()) : 0;
        panBy(dx, dy);
    }

    private static float delta(float start, float end, int size) {
        if (end - start < size) {
            // Content shorter than the view is centered: for size 1000, start 100 and end 500, the
            // shift is (1000 - 400) / 2 - 100 = 200, moving it to 300 to 700. Longer content is
            // shifted to close a gap at either edge.
            return (size - (end - start)) / 2f - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }

    public void zoomTo(float scale) {
        zoomAt(scale, getWidth() / 2f, getHeight() / 2f);
    }

    /**
     * 以 (centerX, centerY) 为中心立即缩放到 scale
     */
    public void zoomAt(float scale, float centerX, float centerY) {
        // Post-scales by the ratio of target to current scale; going from 2 to 3, this is 1.5.
        float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        center(true, true);
    }

    /**
     * 先把 (x, y) 移到控件中心，再缩放
     */
    public void zoomToPoint(float scale, float x, float y) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        panBy(cx - x, cy - y);
        zoomAt(scale, cx, cy);
    }

    /**
     * 从当前缩放值动画缩放到 scale
     */
    public void zoomToBound(float scale, float centerX, float centerY) {
        zoomFrom(getScale(), scale, centerX, centerY);
    }

    /**
     * 从 from 动画缩放到 to
     */
    public void zoomFrom(final float from, final float to, final float centerX, final float centerY) {
        final long start = SystemClock.uptimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                // t rises linearly from 0 to 1 over 300 ms and is capped at 1, so the last frame
                // lands exactly on to and stops reposting.
                float t = Math.min(ZOOM_DURATION, SystemClock.uptimeMillis() - start) / ZOOM_DURATION;
                zoomAt(from + (to - from) * t, centerX, centerY);
                if (t < 1f) {
                    postDelayed(this, 10);
                }
            }
        });
    }
}
