package com.hikvision.owner.function.login.bean;

import com.hikvision.commonlib.base.BaseResObj;

/**
 * 获取短信验证码的返回
 */
public class GetVerifyResObj extends BaseResObj {
}
