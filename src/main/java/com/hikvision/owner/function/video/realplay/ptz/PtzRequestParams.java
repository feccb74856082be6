/*
 * One string key and value pair for a pan tilt zoom request; both are null until set.
 */
package com.hikvision.owner.function.video.realplay.ptz;

public class PtzRequestParams {

    private String key;

    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
