package com.hikvision.zhyjsdk.callback;

import com.b.a.a.ah;

public abstract class BaseResponseHandler extends ah {
}
