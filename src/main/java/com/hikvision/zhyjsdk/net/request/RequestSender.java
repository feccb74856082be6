package com.hikvision.zhyjsdk.net.request;

import com.b.a.a.ah;
import com.hikvision.zhyjsdk.bean.VisitorInfo;

import java.util.List;

public interface RequestSender {

    void queryRecordsByPage(int status, int count, ah agent);

    void fetchServerInfo(ah agent);

    void submitVisitor(VisitorInfo visitorInfo, ah agent);

    void updateVisitorStatus(String id, int status, ah agent);

    void queryVisitorDetail(String id, ah agent);

    void submitDeviceSetting(String serial, String deviceCode, int roomNo, ah agent);

    void loginWithPassword(String deviceCode, String key, ah agent);

    void uploadPhotos(List<String> fileList, ah agent);

    void fetchDeviceList(ah agent);

    void updateVisitor(VisitorInfo visitorInfo, ah agent);

    void queryVisitorStatus(String code, int roomNo, ah agent);

    void deleteVisitor(String serial, ah agent);

    void changePassword(String oldCode, String newCode, ah agent);

    void fetchConfig(ah agent);

    void queryDeviceInfo(String deviceCode, ah agent);

    void registerDevice(String vaildCode, String roomType, ah agent);

    void logout(ah agent);

    void queryVisitorRecord(String accessCode, ah agent);

    void sendVerifyCode(String phone, ah agent);

    void checkSessionValid(String token, ah agent);

}
