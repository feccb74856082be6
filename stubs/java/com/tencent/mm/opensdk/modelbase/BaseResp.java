// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which no registry serves: it sends nothing.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
}
