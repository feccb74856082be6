package com.hikvision.commonlib.base;

import java.io.Serializable;

/**
 * 网络请求/响应实体的标记接口
 */
public interface RetrofitBean extends Serializable {
}
