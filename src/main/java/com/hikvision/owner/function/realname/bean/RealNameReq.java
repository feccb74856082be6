/*
 * Holds one real-name submission: personal details, a URL field for each of the two card photos
 * and the face photo, and a bucket and object key per photo. It is Serializable so
 * RealNameSuccessActivity can receive it as the "realNameReq" Intent extra. That activity fills in
 * the two card URLs once the uploads finish and then sends the whole object through
 * submitRealNameInfo.
 */
package com.hikvision.owner.function.realname.bean;

import com.hikvision.commonlib.base.RetrofitBean;

import java.io.Serializable;

public class RealNameReq implements RetrofitBean, Serializable {

    /**
     * 数据版本号
     */
    private int version;
    /**
     * 姓名
     */
    private String name;
    /**
     * 性别
     */
    private int gender;
    /**
     * 生日
     */
    private String birthday;
    /**
     * 证件号码
     */
    private String paperNumber;
    /**
     * 证件正面照片
     */
    private String paperFrontUrl;

    /**
     * In RealNameSuccessActivity this value is first passed to uploadWithMeta as the front photo's
     * source, then overwritten with its download URL; for download endpoint E, object prefix O and
     * upload UUID U the URL is "E/OU.JPEG".
     */
    public String getPaperFrontUrl() {
        return paperFrontUrl;
    }

    public void setPaperFrontUrl(String paperFrontUrl) {
        this.paperFrontUrl = paperFrontUrl;
    }

    /**
     * Follows the same pattern as the front URL: it is read as the back photo's upload source,
     * then replaced by that photo's download URL once the upload succeeds.
     */
    public String getPaperContraryUrl() {
        return paperContraryUrl;
    }

    public void setPaperContraryUrl(String paperContraryUrl) {
        this.paperContraryUrl = paperContraryUrl;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    /**
     * 证件背面照片
     */
    private String paperContraryUrl;
    /**
     * 人脸图片
     */
    private String faceUrl;


    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gender is an int here, while IdCardInfo keeps it as text, so a value read from a card has to
     * be turned into an int before it is set.
     */
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPaperNumber() {
        return paperNumber;
    }

    public void setPaperNumber(String paperNumber) {
        this.paperNumber = paperNumber;
    }

    public String getPaperFrontBucket() {
        return paperFrontBucket;
    }

    public void setPaperFrontBucket(String paperFrontBucket) {
        this.paperFrontBucket = paperFrontBucket;
    }

    public String getPaperFrontObjectKey() {
        return paperFrontObjectKey;
    }

    public void setPaperFrontObjectKey(String paperFrontObjectKey) {
        this.paperFrontObjectKey = paperFrontObjectKey;
    }

    public String getPaperContraryBucket() {
        return paperContraryBucket;
    }

    public void setPaperContraryBucket(String paperContraryBucket) {
        this.paperContraryBucket = paperContraryBucket;
    }

    public String getPaperContraryObjectKey() {
        return paperContraryObjectKey;
    }

    public void setPaperContraryObjectKey(String paperContraryObjectKey) {
        this.paperContraryObjectKey = paperContraryObjectKey;
    }

    public String getFaceBucket() {
        return faceBucket;
    }

    public void setFaceBucket(String faceBucket) {
        this.faceBucket = faceBucket;
    }

    public String getFaceObjectKey() {
        return faceObjectKey;
    }

    public void setFaceObjectKey(String faceObjectKey) {
        this.faceObjectKey = faceObjectKey;
    }

    /**
     * These six fields give each photo's storage location as a bucket plus an object key, kept
     * apart from the URL fields.
     */
    private String paperFrontBucket;//证件正面照片的桶
    private String paperFrontObjectKey;       //证件正面照片的对象key
    private String paperContraryBucket;//证件反面照片的桶
    private String paperContraryObjectKey;//证件反面照片的对象key
    private String faceBucket;    //人脸的桶
    private String faceObjectKey;          //人脸对象key
}
