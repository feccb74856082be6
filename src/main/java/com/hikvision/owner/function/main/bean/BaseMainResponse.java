package com.hikvision.owner.function.main.bean;

import com.hikvision.commonlib.base.BaseResponse;

/**
 * 业主端接口返回：code、message、data
 */
public class BaseMainResponse<T> extends BaseResponse<T> {
}
