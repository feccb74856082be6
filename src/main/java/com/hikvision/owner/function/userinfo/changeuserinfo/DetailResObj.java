/*
 * Response for the personal center screen, whose profile sits in the nested DataBean. Reads go
 * through the getters. The name, nickname, phone, email, photo URL and gender setters let a caller
 * update the profile held in memory. Birthday, certification flag and papers number are read-only.
 */
package com.hikvision.owner.function.userinfo.changeuserinfo;

import com.hikvision.commonlib.base.BaseResObj;

import java.io.Serializable;

/**
 * 个人中心信息（users/actions/myCenter）
 */
public class DetailResObj extends BaseResObj {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable, so the profile can be put into a Bundle or Intent extra. The int fields read 0
     * when the response leaves them out.
     */
    public static class DataBean implements Serializable {
        private String name;
        private String nickname;
        private String phone;
        private String email;
        private String birthday;
        private String photoUrl;
        /** 1 男 0 女 */
        private int gender;
        /**
         * Stays 0 when absent from the response; no setter exists, so only deserialization fills
         * it.
         */
        private int isCertification;
        private String papersNumber;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getIsCertification() {
            return isCertification;
        }

        public String getPapersNumber() {
            return papersNumber;
        }
    }
}
