/*
 * Plain data holder pairing a name with two integer lists. Fields are null until set, and getters
 * return the stored list references as given.
 */
package com.hikvision.commonlib.model;

import java.util.List;

public class Selection {

    private String name;
    private List<Integer> ids;

    private List<Integer> codes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public List<Integer> getCodes() {
        return codes;
    }

    public void setCodes(List<Integer> codes) {
        this.codes = codes;
    }
}
