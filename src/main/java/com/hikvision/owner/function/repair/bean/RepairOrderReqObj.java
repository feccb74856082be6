/*
 * Write-only request body for a repair order, filled through setters and then serialized. It holds
 * the community and room, preferred home time, repair type and detail, and uploaded images. Each
 * image is wrapped in a RepairImage, so it serializes as an object with an imgUrl field rather
 * than a bare string.
 */
package com.hikvision.owner.function.repair.bean;

import java.util.List;

/**
 * 提交报修的请求体
 */
public class RepairOrderReqObj {
    private String communityId;
    private String roomId;
    private String roomName;
    private String homeTime;
    private String repairType;
    private String repairDetail;
    private List<RepairImage> imageList;

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setHomeTime(String homeTime) {
        this.homeTime = homeTime;
    }

    public void setRepairType(String repairType) {
        this.repairType = repairType;
    }

    public void setRepairDetail(String repairDetail) {
        this.repairDetail = repairDetail;
    }

    /**
     * The list is stored by reference, so later changes by the caller show up in the body.
     */
    public void setImageList(List<RepairImage> imageList) {
        this.imageList = imageList;
    }

    public static class RepairImage {
        private String imgUrl;

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
