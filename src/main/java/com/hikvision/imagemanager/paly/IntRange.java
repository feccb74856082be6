/*
 * Pair of int bounds: low is fixed at construction and only high can change later. Nothing checks
 * that low <= high.
 */
package com.hikvision.imagemanager.paly;

public class IntRange {
    private int low = -1;
    private int high = -1;

    public IntRange(int low,int high) {
        this.low = low;
        this.high = high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public int getHigh() {
        return high;
    }

    public int getLow() {
        return low;
    }
}
