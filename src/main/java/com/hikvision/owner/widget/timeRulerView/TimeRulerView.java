/*
 * Maps one day across the view's width, measured from midnight of the day that holds the current
 * time. onDraw paints the recorded ranges as green bars and the current time as a red line two
 * pixels wide. Dragging converts the pixel distance into milliseconds and shifts the current time
 * by that amount, reporting each step through onTimeMoving and the final value on release through
 * onChooseTime.
 */
package com.hikvision.owner.widget.timeRulerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.List;

/**
 * 回放时间尺：宽度为一天，色块为有录像的时段，竖线为当前时间；左右拖动选时间，松手回调
 */
public class TimeRulerView extends View {
    private static final long DAY = 24 * 3600 * 1000L;
    private final Paint paint = new Paint();
    private Calendar time = Calendar.getInstance();
    private List<TimeRange> timeInfos;
    private OnChooseTimeListener listener;
    private float lastX;

    public TimeRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChooseTimeListener(OnChooseTimeListener listener) {
        this.listener = listener;
    }

    public void setTime(Calendar time) {
        // Cloned, so later changes the caller makes to its Calendar do not move the ruler, and
        // drags here do not change the caller's copy.
        this.time = (Calendar) time.clone();
        invalidate();
    }

    public void setTimeInfos(List<TimeRange> timeInfos) {
        this.timeInfos = timeInfos;
        invalidate();
    }

    /**
     * The day start comes from the current time, so ranges on other days map outside 0..width.
     * Example: width 1440 and 06:00 is 21,600,000 ms after midnight, giving 21,600,000 * 1440 /
     * 86,400,000 = 360.
     */
    private float xOf(Calendar c) {
        Calendar day = (Calendar) time.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        return (c.getTimeInMillis() - day.getTimeInMillis()) * getWidth() / (float) DAY;
    }

    @Override protected void onDraw(Canvas canvas) {
        if (timeInfos != null) {
            paint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
            for (TimeRange range : timeInfos) {
                canvas.drawRect(xOf(range.startTime), 0, xOf(range.endTime), getHeight(), paint);
            }
        }
        paint.setColor(Color.RED);
        float x = xOf(time);
        canvas.drawRect(x - 1, 0, x + 1, getHeight(), paint);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: width 1440 and a 10 px move give 10 * 86,400,000 / 1440 = 600,000 ms,
                // ten minutes. Math.max(1, width) avoids dividing by zero before layout.
                time.setTimeInMillis(time.getTimeInMillis() + (long) ((event.getX() - lastX) * DAY / Math.max(1, getWidth())));
                lastX = event.getX();
                invalidate();
                // The listener gets the ruler's own Calendar, which later drags keep changing.
                if (listener != null) listener.onTimeMoving(time);
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) listener.onChooseTime(time);
                break;
        }
        // Returning true for every action claims the gesture, so MOVE and UP keep arriving after
        // DOWN.
        return true;
    }

    public static class TimeRange {
        public Calendar startTime;
        public Calendar endTime;

        public TimeRange(Calendar startTime, Calendar endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    public interface OnChooseTimeListener {
        void onChooseTime(Calendar currentTime);

        void onTimeMoving(Calendar currentTime);
    }
}
