/*
 * Receives the WeChat pay result intent through the open SDK, which calls onResp. The error code
 * is posted as a string under the payResult tag, and the activity then closes at once.
 */
package com.hikvision.owner.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

/**
 * 微信支付结果回调：把结果码经事件总线 (tag payResult) 交给缴费页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Subscribers must match both the String type and the tag. The code arrives as its decimal
        // text, for example 0 as "0".
        EventBus.getDefault().post(String.valueOf(resp.errCode), "payResult");
        finish();
    }
}
