/*
 * Response for deleting a preset, with only the inherited base response fields.
 */
package com.hikvision.owner.function.video.realplay.bean;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.base.RetrofitBean;

public class DeletePreseetRes extends BaseResObj implements RetrofitBean {
}
