/*
 * Device settings read from or written to XML with the Simple XML framework: @Root marks the class
 * as an element, and each annotated field maps to a child element. Every @Element is required =
 * false, so a document that lacks one leaves the int at 0 or the string at null instead of failing
 * deserialization. PlayContext holds the current instance.
 */
package com.hikvision.imagemanager.paly;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class DeviceSettings {

    @Element(required = false)
    private int channel;

    @Element(required = false)
    private int volume;

    @Element(required = false)
    private int quality;

    @Element(required = false)
    private String serialNo;

    @Element(required = false)
    private String model;

    @Element(required = false)
    private String firmware;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getFirmware() { return firmware; }

    public void setFirmware(String firmware) { this.firmware = firmware; }
}
