// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which no registry serves: it sends nothing.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public final Object mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(Object mediaObject) {
        this.mediaObject = mediaObject;
    }
}
