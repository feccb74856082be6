/*
 * Serializable wrapper around a list of CommunityEnty, stored and returned by reference without
 * copying; the list stays null until it is set.
 */
package com.hikvision.owner.function.community.bean;

import com.hikvision.commonlib.base.RetrofitBean;

import java.io.Serializable;
import java.util.List;

public class CommunityList implements RetrofitBean, Serializable {

    private List<CommunityEnty> communities;

    public List<CommunityEnty> getCommunities() {
        return communities;
    }

    public void setCommunities(List<CommunityEnty> communities) {
        this.communities = communities;
    }
}
