/*
 * Request body for saving the personal center profile. It carries the same editable fields as
 * DetailResObj.DataBean plus the person id, but no photo or papers number. Unset int fields are
 * sent as 0.
 */
package com.hikvision.owner.function.userinfo.changeuserinfo;

/**
 * 保存个人中心信息的请求体
 */
public class EditSaveReqObj {
    private String personnelId;
    private String name;
    private String nickname;
    private String phone;
    private String email;
    private String birthday;
    private int gender;
    private int isCertification;

    public void setPersonnelId(String personnelId) {
        this.personnelId = personnelId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIsCertification(int isCertification) {
        this.isCertification = isCertification;
    }
}
