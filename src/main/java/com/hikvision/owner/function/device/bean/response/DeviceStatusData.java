/*
 * No fields or methods are declared; it only implements RetrofitBean.
 */
package com.hikvision.owner.function.device.bean.response;

import com.hikvision.commonlib.base.RetrofitBean;

public class DeviceStatusData implements RetrofitBean {
}
