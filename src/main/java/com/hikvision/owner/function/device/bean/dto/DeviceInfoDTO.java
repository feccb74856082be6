package com.hikvision.owner.function.device.bean.dto;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * Holds no data: there are no fields, only the RetrofitBean interface.
 */
public class DeviceInfoDTO implements RetrofitBean {
}
