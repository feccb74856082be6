/*
 * Draws a horizontal bar split into four equal segments inside a rounded clip. The first level
 * segments get their own colors and the rest get a translucent empty color. Segment rectangles are
 * computed in onSizeChanged and reused by onDraw, so drawing relies on a size change having
 * happened first. setLevel only stores the value and requests a redraw.
 */
package com.hikvision.owner.widget.pwdlevel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hikvision.owner.R;

import java.util.ArrayList;

public class PwdLevel extends View {

    private float gap = 0;
    RectF clipRect;
    float viewHeight;
    float viewWidth;

    private int[] segmentColors;
    private float[] segmentWeights;
    private ArrayList<RectF> segments;
    /**
     * This is only the paint's starting color, because drawSegments sets the color again for each
     * segment before drawing it.
     */
    private int baseColor = getResources().getColor(R.color.quan7);
    private int emptyColor;


    Paint paint = new Paint();

    public PwdLevel(Context context) {
        super(context);
        segmentColors = new int[0];
        emptyColor= Color.parseColor("#1A000000");
        segmentWeights = new float[0];
        initPaint();
    }

    public PwdLevel(Context context, AttributeSet attrs) {
        super(context, attrs);
        segmentColors = new int[0];
        emptyColor= Color.parseColor("#1A000000");
        segmentWeights = new float[0];
        initPaint();
    }

    public PwdLevel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        segmentColors = new int[0];
        emptyColor= Color.parseColor("#1A000000");
        segmentWeights = new float[0];
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutSegments();
    }

    int level;
    @Override
    protected void onDraw(Canvas canvas) {
        drawSegments(canvas);
    }

    /**
     * A level of 0 or below leaves every segment empty, and 4 or above fills all of them. The
     * rectangles are not recomputed, only redrawn.
     */
    public void setLevel(int level) {
        this.level = level;
        invalidate();
    }

    private void initDefaults(){
        // Weights are percentages of the usable width. drawSegments indexes colors by segment
        // position, so the colors array must be at least as long as the weights.
        segmentWeights = new float[]{25,25,25,25};
        segmentColors = new int[]{
                Color.parseColor("#FA3239"),
                Color.parseColor("#FF952C"),
                Color.parseColor("#FFCC00"),
                Color.parseColor("#02BF0F"),
        };
    }

    private void initPaint() {
        paint.setColor(baseColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(false);
        // Every constructor calls this after setting the arrays empty, so the four default
        // segments always replace them.
        initDefaults();
    }

    private void layoutSegments() {
        viewWidth = getWidth();
        viewHeight = getHeight();
        float startX = gap / 2f;
        float totalWidth = viewWidth - gap;
        clipRect = new RectF(startX, 0, viewWidth - gap / 2, viewHeight);
        if (segments == null) {
            segments = new ArrayList<>();
        } else {
            segments.clear();
        }

        // A single weight gets one rectangle that spans the whole clip area.
        if (segmentWeights.length == 1) {
            RectF rectF = new RectF(startX, 0, viewWidth - gap / 2f, viewHeight);
            segments.add(rectF);
            return;
        }

        float left;
        float right = 0;
        for (int i = 0; i < segmentWeights.length; i++) {
            // Each segment starts one pixel after the previous right edge and is then inset two
            // pixels on each side, which leaves a small gap between segments. With width 400 and
            // no gap, the rectangles are 0–99, 104–200, 205–301 and 306–400.
            left = right + 1;
            if (i == segmentWeights.length - 1) {
                // The last segment ignores its weight and runs to the clip's right edge, which
                // absorbs the pixels added by the one-pixel offsets.
                right = viewWidth - gap / 2f;
                RectF rectF = new RectF(left + 2, 0, right, viewHeight);
                segments.add(rectF);
            } else {
                right = (segmentWeights[i] * totalWidth / 100f) + left;
                RectF rectF = null;
                if(i==0){
                    // The first segment starts at 0 rather than at the one-pixel offset, and the
                    // rounded clip hides its left corners.
                    rectF = new RectF(0, 0, right - 2f, viewHeight);
                }else{
                    rectF = new RectF(left + 2, 0, right - 2f, viewHeight);
                }
                segments.add(rectF);
            }
        }
    }

    private void drawSegments(Canvas canvas) {
        Path clipPath = new Path();
        // The 50 px corner radius rounds both ends of the bar, and every segment is drawn through
        // this clip.
        clipPath.addRoundRect(clipRect, 50f, 50f, Path.Direction.CW);
        canvas.clipPath(clipPath);
        for (int i = 0; i < segments.size(); i++) {
            // Segment i is colored when i + 1 ≤ level, so a level of 2 colors the first two
            // segments.
            if ((i + 1) <= level) {
                paint.setColor(segmentColors[i]);
            } else {
                paint.setColor(emptyColor);
            }
            canvas.drawRect(segments.get(i), paint);
        }
    }
}
