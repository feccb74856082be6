/*
 * Holds the fields read from the two sides of an identity card as strings. isComplete checks
 * whether the side just read filled in its required fields, and toString prints all ten fields.
 */
package com.hikvision.owner.function.realname.bean;

import android.text.TextUtils;

public class IdCardInfo {
    private String address;
    private String idCard;
    private String birthday;
    private String name;
    private String gender;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getSigning() {
        return signing;
    }

    public void setSigning(String signing) {
        this.signing = signing;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * nation and code are carried and printed, but neither side of the isComplete check requires
     * them.
     */
    private String nation;
    private String expiration;

    private String issue;
    private String signing;

    private String code;


    /**
     * TextUtils.isEmpty treats both null and "" as missing. The front needs address, idCard,
     * birthday, name and gender, and the back needs expiration, issue and signing; e.g. a back
     * read with issue set but signing empty returns false.
     */
    public boolean isComplete(boolean isFront) {
        if (isFront) {
            if (TextUtils.isEmpty(address) ||
                    TextUtils.isEmpty(idCard) ||
                    TextUtils.isEmpty(birthday) ||
                    TextUtils.isEmpty(name) ||
                    TextUtils.isEmpty(gender)
                    ) {
                return false;
            }
        } else {
            if (TextUtils.isEmpty(expiration) ||
                    TextUtils.isEmpty(issue) ||
                    TextUtils.isEmpty(signing)
                    ) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints every field, code first, and an unset field shows as null inside its quotes.
        return "IDCard{" +
                "code='" + code + '\'' +
                ", address='" + address + '\'' +
                ", idCard='" + idCard + '\'' +
                ", birthday='" + birthday + '\'' +
                ", name='" + name + '\'' +
                ", gender='" + gender + '\'' +
                ", nation='" + nation + '\'' +
                ", expiration='" + expiration + '\'' +
                ", issue='" + issue + '\'' +
                ", signing='" + signing + '\'' +
                '}';
    }
}
