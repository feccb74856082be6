/*
 * Adds no fields of its own; it exposes only what BaseResObj declares.
 */
package com.hikvision.owner.function.login.bean;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.base.RetrofitBean;

public class ForgetVerifyRes extends BaseResObj implements RetrofitBean {
}
