/*
 * Declares the SDK's server operations. Each takes a TextHttpResponseHandler from the
 * android-async-http library and returns nothing, so results arrive as text through the handler's
 * success or failure callbacks rather than as return values.
 */
package com.hikvision.zhyjsdk.net.request;

import com.loopj.android.http.TextHttpResponseHandler;
import com.hikvision.zhyjsdk.bean.VisitorInfo;

import java.util.List;

public interface RequestSender {

    void queryRecordsByPage(int status, int count, TextHttpResponseHandler agent);

    void fetchServerInfo(TextHttpResponseHandler agent);

    void submitVisitor(VisitorInfo visitorInfo, TextHttpResponseHandler agent);

    void updateVisitorStatus(String id, int status, TextHttpResponseHandler agent);

    void queryVisitorDetail(String id, TextHttpResponseHandler agent);

    /**
     * roomNo is an int here, while VisitorInfo keeps roomNo as a String, so callers convert
     * between the two.
     */
    void submitDeviceSetting(String serial, String deviceCode, int roomNo, TextHttpResponseHandler agent);

    void loginWithPassword(String deviceCode, String key, TextHttpResponseHandler agent);

    /**
     * Takes the photos as a list of strings, one per file, and reports through a single handler
     * for the whole list.
     */
    void uploadPhotos(List<String> fileList, TextHttpResponseHandler agent);

    void fetchDeviceList(TextHttpResponseHandler agent);

    void updateVisitor(VisitorInfo visitorInfo, TextHttpResponseHandler agent);

    void queryVisitorStatus(String code, int roomNo, TextHttpResponseHandler agent);

    void deleteVisitor(String serial, TextHttpResponseHandler agent);

    void changePassword(String oldCode, String newCode, TextHttpResponseHandler agent);

    void fetchConfig(TextHttpResponseHandler agent);

    void queryDeviceInfo(String deviceCode, TextHttpResponseHandler agent);

    void registerDevice(String vaildCode, String roomType, TextHttpResponseHandler agent);

    void logout(TextHttpResponseHandler agent);

    void queryVisitorRecord(String accessCode, TextHttpResponseHandler agent);

    void sendVerifyCode(String phone, TextHttpResponseHandler agent);

    void checkSessionValid(String token, TextHttpResponseHandler agent);

}
