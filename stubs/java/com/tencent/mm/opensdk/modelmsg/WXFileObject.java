// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which no registry serves: it sends nothing.
package com.tencent.mm.opensdk.modelmsg;

public class WXFileObject {
    public byte[] fileData;
    public String filePath;
}
