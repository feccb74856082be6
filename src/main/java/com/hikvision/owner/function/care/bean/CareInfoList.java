package com.hikvision.owner.function.care.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 关心名单
 */
public class CareInfoList implements RetrofitBean {
}
