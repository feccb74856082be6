package com.hikvision.owner.function.lock.bean;

import com.hikvision.commonlib.base.RetrofitBean;

import java.io.Serializable;

/**
 * 门禁列表刷新
 */

public class RefreshListBean implements RetrofitBean, Serializable {
}
