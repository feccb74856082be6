/*
 * Serializable holder for a list of community entries, shaped as a Retrofit response body; the
 * list stays null until it is set.
 */
package com.hikvision.owner.function.choosecommunity.bean;

import com.hikvision.commonlib.base.RetrofitBean;
import com.hikvision.owner.function.community.bean.CommunityEnty;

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
