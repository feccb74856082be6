/*
 * Draws two concentric filled circles, the outer one spanning the view's measured width and the
 * inner one half that diameter, each in its own color held as a color string. Both circles are
 * centered on (width/2, width/2) and sized from the width alone, so the view's height plays no
 * part.
 */
package com.hikvision.commonlib.widget.houseprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {

    private String smallColor = "#494543";
    private String bigColor = "#494543";
    /**
     * Anti-aliasing for both paints is switched on in the two-argument constructor, which the
     * one-argument constructor also reaches.
     */
    private Paint smallPaint = new Paint();
    private Paint bigPaint;

    public CircleView(Context context) {
        this(context,null);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        smallPaint.setAntiAlias(true);
        bigPaint = new Paint();
        bigPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Colors are parsed on every draw, so a string Color.parseColor does not accept raises
        // IllegalArgumentException here rather than in the setters.
        bigPaint.setColor(Color.parseColor(bigColor));
        smallPaint.setColor(Color.parseColor(smallColor));
        // With a measured width of 100 the outer circle has center (50, 50) and radius 50, and the
        // inner circle drawn next has radius 25.
        canvas.drawCircle(getMeasuredWidth()/2,getMeasuredWidth()/2,getMeasuredWidth()/2,bigPaint);
        canvas.drawCircle(getMeasuredWidth()/2,getMeasuredWidth()/2,getMeasuredWidth()/4,smallPaint);
    }

    public String getSmallColor() {
        return smallColor;
    }

    /**
     * The setter only stores the string and does not invalidate, so the new color shows at the
     * next redraw.
     */
    public void setSmallColor(String smallColor) {
        this.smallColor = smallColor;
    }

    public String getBigColor() {
        return bigColor;
    }

    public void setBigColor(String bigColor) {
        this.bigColor = bigColor;
    }
}
