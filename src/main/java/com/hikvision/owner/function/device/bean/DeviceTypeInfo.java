/*
 * Declares no fields or methods; it only implements RetrofitBean.
 */
package com.hikvision.owner.function.device.bean;

import com.hikvision.commonlib.base.RetrofitBean;

public class DeviceTypeInfo implements RetrofitBean {
}
