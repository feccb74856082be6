/*
 * Holds a rectangle as a top-left corner plus width and height. The class assigns none of these
 * fields itself, so they read 0 unless filled from outside.
 */
package com.hikvision.imagemanager.paly;

/**
 * 显示区域
 */
public class DisplayRegion {
    private int left;
    private int top;
    private int width;
    private int height;

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
