package com.hikvision.owner.function.login.bean;

import com.hikvision.commonlib.base.BaseResObj;

/**
 * 获取验证码的结果，只读取公共字段
 */
public class GetVerifyResObj extends BaseResObj {
}
