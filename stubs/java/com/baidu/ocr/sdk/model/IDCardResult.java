// Stand-in for the Baidu OCR SDK ID-card result; its driver sets the words.
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    public Word name, gender, birthday, idNumber, signDate, expiryDate, issueAuthority;

    public Word getName() {
        return name;
    }

    public Word getGender() {
        return gender;
    }

    public Word getBirthday() {
        return birthday;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getSignDate() {
        return signDate;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }

    public Word getIssueAuthority() {
        return issueAuthority;
    }
}
