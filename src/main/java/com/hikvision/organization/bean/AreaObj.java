/*
 * Holds one node of an area tree: its id, name, parent id, level type, the nested child areas and
 * a public selection flag.
 */
package com.hikvision.organization.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域节点：type 0 省、1 市、2 区县、3 社区
 */
public class AreaObj {
    /**
     * Public field read and written directly rather than through accessors.
     */
    public boolean isSelected;
    private String areaId;
    private String areaName;
    /**
     * Has a setter but no getter in this class.
     */
    private String parentId;
    private int type;
    /**
     * Starts as an empty list, so getChildAreaList returns a list unless setChildAreaList was
     * given null.
     */
    private List<AreaObj> childAreaList = new ArrayList<>();

    public AreaObj() {
    }

    /**
     * Leaves type at 0 and parentId at null.
     */
    public AreaObj(boolean isSelected, String areaId, String areaName) {
        this.isSelected = isSelected;
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<AreaObj> getChildAreaList() {
        return childAreaList;
    }

    public void setChildAreaList(List<AreaObj> childAreaList) {
        this.childAreaList = childAreaList;
    }
}
