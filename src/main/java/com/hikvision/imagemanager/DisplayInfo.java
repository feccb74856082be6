/*
 * Holds the screen density and pixel size, read once from the Context's DisplayMetrics when the
 * object is built, plus a set of layout sizes that this class never computes itself. Callers fill
 * the preview, max, thumb, crop, margin and content values through the setters, and each stays 0
 * until set. The screen width and height are a snapshot taken at construction, so they do not
 * follow later rotations. isLandscape, by contrast, reads the current Configuration on every call,
 * so it can disagree with the stored width and height after the device turns.
 */
package com.hikvision.imagemanager;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * 显示信息类<br/>
 *
 */
public class DisplayInfo
{
    /**
     * Density scale factor from DisplayMetrics, used to convert dp to pixels (for example 2.0
     * makes 10dp equal 20px).
     */
    private float density;

    /**
     * Pixel width as reported when initMetrics ran; it is not refreshed on rotation.
     */
    private int screenWidth;

    private int screenHeight;

    /**
     * Content height, left at 0 until a caller calls setContentHeight.
     */
    private int contentHeight;

    private int previewWidth;

    private int previewHeight;

    private int maxWidth;

    private int maxHeight;

    private int thumbWidth;

    private int thumbHeight;

    private int cropHeight;

    private int cropWidth;

    private int marginLeft;

    private int marginTop;

    private int contentWidth;

    /**
     * Only stored and returned; isLandscape does not read this flag.
     */
    private boolean forceLandscape;
    
    /**
     * Kept so that isLandscape can query the live orientation after construction.
     */
    private Context context = null;

    /**
     * The context must be non-null, because initMetrics dereferences it immediately.
     */
    public DisplayInfo(Context context)
    {
        super();
        this.context = context;
        initMetrics();
    }

    /**
     * widthPixels and heightPixels follow the orientation at the moment of this call, so a
     * 1080x1920 portrait reading stays stored as 1080x1920 even if the device later turns to
     * landscape.
     */
    private void initMetrics()
    {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        setDensity(metric.density);
        setScreenWidth(metric.widthPixels);
        setScreenHeight(metric.heightPixels);
    }


    /**
     * @param density the density to set
     */
    public void setDensity(float density)
    {
        this.density = density;
    }

    /**
     * @return the density
     */
    public float getDensity()
    {
        return density;
    }

    /**
     * @param screenWidth the screenWidth to set
     */
    public void setScreenWidth(int screenWidth)
    {
        this.screenWidth = screenWidth;
    }

    /**
     * @return the screenWidth
     */
    public int getScreenWidth()
    {
        return screenWidth;
    }

    /**
     * @param screenHeight the screenHeight to set
     */
    public void setScreenHeight(int screenHeight)
    {
        this.screenHeight = screenHeight;
    }

    /**
     * @return the screenHeight
     */
    public int getScreenHeight()
    {
        return screenHeight;
    }

    /**
     * @param contentHeight the contentHeight to set
     */
    public void setContentHeight(int contentHeight)
    {
        this.contentHeight = contentHeight;
    }

    /**
     * @return the contentHeight
     */
    public int getContentHeight()
    {
        return contentHeight;
    }

    /**
     * @param previewWidth the previewWidth to set
     */
    public void setPreviewWidth(int previewWidth)
    {
        this.previewWidth = previewWidth;
    }

    /**
     * @return the previewWidth
     */
    public int getPreviewWidth()
    {
        return previewWidth;
    }

    /**
     * @param previewHeight the previewHeight to set
     */
    public void setPreviewHeight(int previewHeight)
    {
        this.previewHeight = previewHeight;
    }

    /**
     * @return the previewHeight
     */
    public int getPreviewHeight()
    {
        return previewHeight;
    }

    /**
     * @param maxWidth the maxWidth to set
     */
    public void setMaxWidth(int maxWidth)
    {
        this.maxWidth = maxWidth;
    }

    /**
     * @return the maxWidth
     */
    public int getMaxWidth()
    {
        return maxWidth;
    }

    /**
     * @param thumbWidth the thumbWidth to set
     */
    public void setThumbWidth(int thumbWidth)
    {
        this.thumbWidth = thumbWidth;
    }

    /**
     * @return the thumbWidth
     */
    public int getThumbWidth()
    {
        return thumbWidth;
    }

    /**
     * @param maxHeight the maxHeight to set
     */
    public void setMaxHeight(int maxHeight)
    {
        this.maxHeight = maxHeight;
    }

    /**
     * @return the maxHeight
     */
    public int getMaxHeight()
    {
        return maxHeight;
    }

    /**
     * @param thumbHeight the thumbHeight to set
     */
    public void setThumbHeight(int thumbHeight)
    {
        this.thumbHeight = thumbHeight;
    }

    /**
     * @return the thumbHeight
     */
    public int getThumbHeight()
    {
        return thumbHeight;
    }

    public void setContentWidth(int contentWidth)
    {
        this.contentWidth = contentWidth;
    }

    public void setForceLandscape(boolean forceLandscape) {
        this.forceLandscape = forceLandscape;
    }

    public boolean isForceLandscape() {
        return forceLandscape;
    }

    public int getContentWidth()
    {
        return contentWidth;
    }

    public void setMarginLeft(int marginLeft)
    {
        this.marginLeft = marginLeft;
    }

    public int getMarginLeft()
    {
        return marginLeft;
    }

    public void setMarginTop(int marginTop)
    {
        this.marginTop = marginTop;
    }

    public int getMarginTop()
    {
        return marginTop;
    }

    public void setCropHeight(int cropHeight)
    {
        this.cropHeight = cropHeight;
    }

    public int getCropHeight()
    {
        return cropHeight;
    }

    public void setCropWidth(int cropWidth)
    {
        this.cropWidth = cropWidth;
    }

    public int getCropWidth()
    {
        return cropWidth;
    }

    /**
     * Returns true only for ORIENTATION_LANDSCAPE; portrait and any other orientation value give
     * false, and forceLandscape is not consulted.
     */
    public boolean isLandscape() {
        boolean isLandscape = false;
        switch(context.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                isLandscape = true;
                break;
        }
        return isLandscape;
    }


}
