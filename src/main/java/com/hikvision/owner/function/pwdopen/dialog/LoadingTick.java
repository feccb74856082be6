/*
 * Stores the two end points of one tick line as mutable float coordinates. BluOpenDoorLoadingView
 * builds one per tick, with the start on the outer radius and the stop 25 px inward, and reads
 * them back in onDraw to draw each line.
 */
package com.hikvision.owner.function.pwdopen.dialog;

/**
 * @Description: 动画刻度线
 */


public class LoadingTick {

    private float startX;
    private float startY;
    private float stopX;
    private float stopY;

    public LoadingTick(float startX, float startY, float stopX, float stopY) {
        this.startX = startX;
        this.startY = startY;
        this.stopX = stopX;
        this.stopY = stopY;
    }

    public float getStartX() {
        return startX;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public float getStartY() {
        return startY;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public float getStopX() {
        return stopX;
    }

    public void setStopX(float stopX) {
        this.stopX = stopX;
    }

    public float getStopY() {
        return stopY;
    }

    public void setStopY(float stopY) {
        this.stopY = stopY;
    }
}
