/*
 * Write-only paged device query holding a community id, a device name filter, a page number and a
 * page size.
 */
package com.hikvision.owner.function.devices.manager.bean;

import com.hikvision.commonlib.base.RetrofitBean;

public class DeviceListReq implements RetrofitBean {
    private String communityId;
    private String deviceName;
    /**
     * Page number and size are strings, so callers convert ints themselves, e.g. String.valueOf(1)
     * gives "1".
     */
    private String pageNo;
    private String pageSize;

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
