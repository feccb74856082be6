// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which no registry serves: it sends nothing.
package com.tencent.mm.opensdk.modelmsg;

public class WXMiniProgramObject {
    public static final int MINIPROGRAM_TYPE_RELEASE = 0;
    public static final int MINIPROGRAM_TYPE_PREVIEW = 2;
    public String webpageUrl;
    public int miniprogramType;
    public String userName;
    public String path;
}
