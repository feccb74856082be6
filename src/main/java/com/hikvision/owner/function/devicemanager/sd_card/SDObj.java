/*
 * Holds one card's status code and its format rate, kept in index, for SDCardAdapter.
 */
package com.hikvision.owner.function.devicemanager.sd_card;

import com.hikvision.commonlib.base.RetrofitBean;

public class SDObj implements RetrofitBean {

    public int status;

    public int index;

}
