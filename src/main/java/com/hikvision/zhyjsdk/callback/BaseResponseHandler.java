/*
 * Gives the SDK's text-response handlers a common abstract base without adding any behavior to
 * TextHttpResponseHandler.
 */
package com.hikvision.zhyjsdk.callback;

import com.loopj.android.http.TextHttpResponseHandler;

public abstract class BaseResponseHandler extends TextHttpResponseHandler {
}
