package com.hikvision.messageconfighelp.bean;

import java.io.Serializable;

/**
 * One help step: its text and the id of its picture.
 */
public class MessageConfigHelpDetailBean implements Serializable {

    private String description;
    private int imageId;

    public MessageConfigHelpDetailBean(String description, int imageId) {
        this.description = description;
        this.imageId = imageId;
    }

    public String getDescription() {
        return description;
    }

    public int getImageId() {
        return imageId;
    }
}
