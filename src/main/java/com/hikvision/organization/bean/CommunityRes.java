/*
 * Holds one page of communities from an area query; rows stays null if the response omits it.
 */
package com.hikvision.organization.bean;

import com.hikvision.owner.function.community.bean.CommunityEnty;

import java.util.List;

/**
 * 按行政区查询社区的分页结果
 */
public class CommunityRes {
    private List<CommunityEnty> rows;

    public List<CommunityEnty> getRows() {
        return rows;
    }
}
