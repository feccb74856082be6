/*
 * Draws a gray battery outline and fills it left to right by percent, red at 20 or below and a
 * fixed green-like color above that. setPercent redraws immediately.
 */
package com.hikvision.owner.widget.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 电池电量图：边框内按百分比填充
 */
public class BatteryView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int percent;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(percent <= 20 ? Color.RED : Color.parseColor("#08C979"));
        // The fill sits 3 px inside the outline. For a width of 106 and 50 percent it spans x 3 to
        // 53. The percent value is used unclamped.
        canvas.drawRect(3, 3, 3 + (getWidth() - 6) * percent / 100f, getHeight() - 3, paint);
    }
}
