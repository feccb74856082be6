/*
 * Holds a group's name together with the image list given at construction. The list is kept by
 * reference, so getImageCount follows any later changes made to that same list.
 */
package com.hikvision.imagemanager.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Model for group
 */
public class ImageGroup {

    private String name;
    private List<Image> images;

    public ImageGroup(String name, List<Image> images) {
        this.name = name;
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public List<Image> getImages() {
        return images;
    }

    public List<Object> newObjectList(){
        List<Object> list = new ArrayList<>();
        list.add(new Object());
        return list;
    }

    public int getImageCount() {
        return images.size();
    }
}
