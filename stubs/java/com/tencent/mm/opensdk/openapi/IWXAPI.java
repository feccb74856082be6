// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which no registry serves: it sends nothing.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean isWXAppInstalled();

    /** Reads the result WeChat hands back to an entry activity (extra "_wxapi_baseresp_errcode"). */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
