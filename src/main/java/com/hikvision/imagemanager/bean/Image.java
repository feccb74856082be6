/*
 * Holds one local picture or video: its type, name, file and thumbnail paths, a date string and a
 * modification time, plus a selection flag for the UI.
 */
package com.hikvision.imagemanager.bean;

/**
 * 本地图片或录像
 */
public class Image {

    public enum ImageType {
        PICTURE, VIDEO
    }

    private ImageType type;
    private String name;
    private String imagePath;
    private String thumbnailsPath;
    private String date;
    /**
     * Read only by compareToByLastModified.
     */
    private long lastModified;
    /**
     * Not set by the constructor, so every new item starts unselected.
     */
    private boolean selected;

    public Image(ImageType type, String name, String imagePath, String thumbnailsPath, String date, long lastModified) {
        this.type = type;
        this.name = name;
        this.imagePath = imagePath;
        this.thumbnailsPath = thumbnailsPath;
        this.date = date;
        this.lastModified = lastModified;
    }

    public ImageType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getThumbnailsPath() {
        return thumbnailsPath;
    }

    public String getDate() {
        return date;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Gives ascending order, negative when this item is older. Long.compare avoids the overflow
     * that subtracting the two values could cause.
     */
    public int compareToByLastModified(Image other) {
        return Long.compare(lastModified, other.lastModified);
    }
}
