/*
 * Write-only request body for a paged community query. code names the area, type gives its level,
 * and pageNo and pageSize choose the page.
 */
package com.hikvision.organization.bean;

/**
 * 按行政区查询社区的请求，type 1 市、2 区县
 */
public class CommunityReq {
    private String code;
    private int pageNo;
    private int pageSize;
    private int type;

    public void setCode(String code) {
        this.code = code;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(int type) {
        this.type = type;
    }
}
