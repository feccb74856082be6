/*
 * Holds a list of card id strings behind a plain getter and setter, as a Retrofit response bean.
 */
package com.hikvision.owner.function.main.bean;

import com.hikvision.commonlib.base.RetrofitBean;

import java.util.List;

public class CardIdsRes implements RetrofitBean{
    List<String> normalCardIds;

    public List<String> getNormalCardIds() {
        return normalCardIds;
    }

    public void setNormalCardIds(List<String> normalCardIds) {
        this.normalCardIds = normalCardIds;
    }
}
