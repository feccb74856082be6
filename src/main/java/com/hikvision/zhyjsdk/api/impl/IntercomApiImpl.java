package com.hikvision.zhyjsdk.api.impl;

import android.os.Build;

import com.b.a.a.aa;
import com.b.a.a.ah;
import com.hikvision.zhyjsdk.ServerConfig;
import com.hikvision.zhyjsdk.UrlBuilder;
import com.hikvision.zhyjsdk.http.HttpClientWrapper;
import com.hikvision.zhyjsdk.net.request.RequestSender;
import com.hikvision.zhyjsdk.bean.VisitorInfo;
import com.hikvision.zhyjsdk.util.DebugLog;
import com.hikvision.zhyjsdk.util.NetUtil2;
import com.hikvision.zhyjsdk.util.SessionPrefs;

import java.util.List;

/**
 * Singleton gateway that only builds form parameters, logs the target URL and posts it; replies
 * arrive through the given handler. Session values are read from SessionPrefs at call time, so a
 * call made before they are stored sends whatever SessionPrefs returns then.
 */
public class IntercomApiImpl implements RequestSender {
    private static final RequestSender INSTANCE = new IntercomApiImpl();
    private static final String MIME_TYPE = "json";

    // Client for the platform's own server endpoints
    private static final HttpClientWrapper postClient = new HttpClientWrapper(true);
    // Client for the open-platform endpoints
    private static final HttpClientWrapper getClient = new HttpClientWrapper(false);

    public static RequestSender getInstance() {
        return INSTANCE;
    }

    @Override
    public void queryVisitorDetail(String roomId, ah responseHandler) {
        aa params = new aa();
        // mimeType is always sent as "json" on server-side calls.
        params.a("mimeType", MIME_TYPE);//NOTE: 默认为json
        params.a("phone", SessionPrefs.getUsername());
        params.a("sessionID", SessionPrefs.getSessionId());
        params.a("roomId", roomId);

        String url = UrlBuilder.getInstance().buildPersonCardListUrl();
        DebugLog.logInfo("url=" + url);
        postClient.post(url, params, responseHandler);
    }

    @Override
    public void submitDeviceSetting(String deviceSerial, String verifyCode, int securityLevel, ah responseHandler) {
        aa params = new aa();
        params.a("mimeType", MIME_TYPE);//NOTE: 默认为json
        params.a("userName", deviceSerial);
        params.a("password", verifyCode);
        params.a("loginAddr", ServerConfig.getInstance().getHost());
        params.a("mac", NetUtil2.getWifiMacAddress());
        params.a("passwordLevel", securityLevel);
        // Both captcha fields are always sent empty, so this request never carries a captcha
        // answer.
        params.a("captchaKey", "");
        params.a("captcha", "");

        String url = UrlBuilder.getInstance().buildLoginUrl();
        DebugLog.logInfo("url=" + url);
        postClient.post(url, params, responseHandler);
    }

    @Override
    public void deleteVisitor(String deviceSerial, ah responseHandler) {
        aa params = new aa();
        params.a("deviceSerial", deviceSerial);
        params.a("accessToken", SessionPrefs.getEzAccessToken());
        String url = String.format("https://%s/api/lapp/building/device/call/status",
                ServerConfig.getInstance().getOpenHost().replace("https://", ""));
        DebugLog.logInfo("url=" + url);
        getClient.post(url, params, responseHandler);
    }

    @Override
    public void queryDeviceInfo(String deviceSerial, ah responseHandler) {
        aa params = new aa();
        params.a("deviceSerial", deviceSerial);
        params.a("accessToken", SessionPrefs.getEzAccessToken());
        String url = String.format("https://%s/api/lapp/building/device/dialing/get",
                ServerConfig.getInstance().getOpenHost().replace("https://", ""));
        DebugLog.logInfo("url=" + url);
        getClient.post(url, params, responseHandler);
    }

    @Override
    public void queryVisitorStatus(String deviceSerial, int visitorOperationType, ah responseHandler) {
        aa params = new aa();
        params.a("deviceSerial", deviceSerial);
        params.a("accessToken", SessionPrefs.getEzAccessToken());
        params.a("type", visitorOperationType);
        // The channel is fixed at 1; only the operation type varies per call.
        params.a("channel", 1);
        String url = String.format("https://%s/api/lapp/building/device/unlock",
                ServerConfig.getInstance().getOpenHost().replace("https://", ""));
        DebugLog.logInfo("url=" + url);
        getClient.post(url, params, responseHandler);
    }

    @Override
    public void updateVisitorStatus(String deviceSerial, int visitorOperationType, ah responseHandler) {
        aa params = new aa();
        params.a("deviceSerial", deviceSerial);
        params.a("accessToken", SessionPrefs.getEzAccessToken());
        params.a("type", visitorOperationType);
        String url = String.format("https://%s/api/lapp/building/device/call",
                ServerConfig.getInstance().getOpenHost().replace("https://", ""));
        DebugLog.logInfo("url=" + url);
        getClient.post(url, params, responseHandler);
    }

    @Override
    public void fetchServerInfo(ah responseHandler) {
        aa params = new aa();
        params.a("mimeType", MIME_TYPE);
        params.a("phone", SessionPrefs.getUsername());
        params.a("sessionID", SessionPrefs.getSessionId());
        params.a("tokenID", SessionPrefs.getDeviceToken());
        // The brand check is case-sensitive and matches anywhere in Build.BRAND. A matching brand
        // reports phoneType 2 and every other device reports 0.
        if (Build.BRAND.contains("HUAWEI")) {
            params.a("phoneType", 2);
        } else {
            params.a("phoneType", 0);
        }
        // oldToken and tokenID both carry the currently stored device token, so the server
        // receives the same value twice.
        params.a("oldToken", SessionPrefs.getDeviceToken());
        String url = UrlBuilder.getInstance().buildSendDeviceTokenUrl();
        DebugLog.logInfo("url=" + url);
        postClient.post(url, params, responseHandler);

    }

    @Override
    public void queryVisitorRecord(String accessToken, ah responseHandler) {
        aa params = new aa();
        params.a("accessToken", accessToken);
        String url = String.format("https://%s/api/lapp/ram/account/get",
                ServerConfig.getInstance().getOpenHost().replace("https://", ""));
        DebugLog.logInfo("url=" + url);
        getClient.post(url, params, responseHandler);
    }

    @Override
    public void uploadPhotos(List<String> deviceSerialList, ah responseHandler) {
        aa params = new aa();
        params.a("accessToken", SessionPrefs.getEzAccessToken());
        // The account id comes from SessionPrefs, not from the caller, and the same holds in
        // sendVerifyCode.
        params.a("accountId", SessionPrefs.getSubEzAccountId());
        StringBuffer statementBuffer = new StringBuffer();
        // Builds a one-line JSON policy by hand. For serials ["A1","B2"] it yields {"Permission":
        // "GET,DevCtrl", "Resource": ["dev:A1","dev:B2"]}, and for ["A1"] it yields ["dev:A1"].
        // Serials are appended as they are, so a quote inside one would end up inside the JSON.
        statementBuffer.append("{\"Permission\": \"GET,DevCtrl\", \"Resource\": [\"dev:");
        // A list of one goes to the else branch, which reads index 0 directly. An empty list
        // therefore throws IndexOutOfBoundsException before any request is sent.
        if (deviceSerialList.size() > 1) {
            for (int i = 0; i < deviceSerialList.size(); i++) {
                // The last serial closes the array and the object; each earlier one is followed by
                // the separator that opens the next "dev:" entry.
                if (i == deviceSerialList.size() - 1) {
                    statementBuffer.append(deviceSerialList.get(i) + "\"]}");
                    break;
                } else {
                    statementBuffer.append(deviceSerialList.get(i) + "\",\"dev:");
                }
            }
        } else {
            statementBuffer.append(deviceSerialList.get(0) + "\"]}");
        }
        params.a("statement", statementBuffer.toString());
        String url = String.format("https://%s/api/lapp/ram/statement/add",
                ServerConfig.getInstance().getOpenHost().replace("https://", ""));
        DebugLog.logInfo("url=" + url);
        getClient.post(url, params, responseHandler);
    }

    @Override
    public void sendVerifyCode(String accountId, ah responseHandler) {
        aa params = new aa();
        params.a("accessToken", SessionPrefs.getEzAccessToken());
        params.a("accountId", SessionPrefs.getSubEzAccountId());
        params.a("deviceSerial", accountId);
        String url = String.format("https://%s/api/lapp/ram/statement/delete",
                ServerConfig.getInstance().getOpenHost().replace("https://", ""));
        DebugLog.logInfo("url=" + url);
        getClient.post(url, params, responseHandler);
    }

    @Override
    public void checkSessionValid(String indoorKey, ah responseHandler) {
        aa params = new aa();
        params.a("mimeType", MIME_TYPE);
        params.a("sessionID", SessionPrefs.getSessionId());
        params.a("unitCode", indoorKey);

        String url = UrlBuilder.getInstance().buildOutdoorByUnitCodeUrl();
        DebugLog.logInfo("url=" + url);
        postClient.post(url, params, responseHandler);
    }

    @Override
    public void loginWithPassword(String deviceSerial, String deviceName, ah responseHandler) {
        aa params = new aa();
        params.a("mimeType", MIME_TYPE);
        params.a("sessionID", SessionPrefs.getSessionId());
        params.a("unitCode", deviceSerial);
        params.a("deviceSerial", deviceName);

        String url = UrlBuilder.getInstance().buildAddOutdoorUrl();
        DebugLog.logInfo("url=" + url);
        postClient.post(url, params, responseHandler);
    }

    @Override
    public void changePassword(String deviceSerial, String deviceName, ah responseHandler) {
        aa params = new aa();
        params.a("mimeType", MIME_TYPE);
        params.a("sessionID", SessionPrefs.getSessionId());
        params.a("unitCode", deviceSerial);
        params.a("deviceSerial", deviceName);

        String url = UrlBuilder.getInstance().buildDelOutdoorUrl();
        DebugLog.logInfo("url=" + url);
        postClient.post(url, params, responseHandler);
    }

    @Override
    public void registerDevice(String orgCode, String verifyCode, ah responseHandler) {
        aa params = new aa();
        params.a("accessToken", SessionPrefs.getEzAccessToken());
        params.a("accountName", orgCode);
        params.a("password", verifyCode);
        String url = String.format("https://%s/api/lapp/ram/account/create",
                ServerConfig.getInstance().getOpenHost().replace("https://", ""));
        DebugLog.logInfo("url=" + url);
        getClient.post(url, params, responseHandler);
    }

    @Override
    public void fetchDeviceList(ah responseHandler) {
        aa params = new aa();
        params.a("accessToken", SessionPrefs.getEzAccessToken());
        params.a("accountId", "YOUR_ACCOUNT_ID");
        String url = String.format("https://%s/api/lapp/ram/token/get",
                ServerConfig.getInstance().getOpenHost().replace("https://", ""));
        DebugLog.logInfo("url=" + url);
        getClient.post(url, params, responseHandler);
    }

    @Override
    public void queryRecordsByPage(int curPage, int numPerPage, ah responseHandler) {
        aa params = new aa();
        params.a("mimeType", MIME_TYPE);//NOTE: 默认为json
        params.a("sessionID", SessionPrefs.getSessionId());
        params.a("curPage", curPage);
        params.a("numPerPage", numPerPage);

        String url = UrlBuilder.getInstance().buildVisitorListUrl();
        DebugLog.logInfo("url=" + url);
        postClient.post(url, params, responseHandler);
    }

    @Override
    public void submitVisitor(VisitorInfo visitorInfo, ah responseHandler) {
        // This parameter list is identical to the one in updateVisitor; only the URL differs.
        // Change both together so the two requests stay in step.
        aa params = new aa();
        params.a("sessionID", SessionPrefs.getSessionId());
        params.a("visitorID", visitorInfo.getName());
        params.a("visitorName", visitorInfo.getIdCardNo());
        params.a("visitorSex", visitorInfo.getPhone());
        params.a("phoneNumber", visitorInfo.getCompany());
        params.a("carNumber", visitorInfo.getAddress());
        // A gender of 0 is sent as an empty string rather than "0". Any other value is sent as its
        // decimal text.
        if (visitorInfo.getGender() == 0) {
            params.a("visitorIdentityID", "");
        } else {
            params.a("visitorIdentityID", String.valueOf(visitorInfo.getGender()));
        }
        params.a("isVip", visitorInfo.getCertificateNo());
        params.a("visitorPopulation", visitorInfo.getCertificateType());
        params.a("reason", visitorInfo.getVisitReason());
        params.a("startTime", visitorInfo.getVisitTime());
        params.a("endTime", visitorInfo.getLeaveTime());
        params.a("code", visitorInfo.getHostName());
        params.a("registerID", visitorInfo.getHostPhone());
        params.a("credentials", visitorInfo.getRoomNo());
        params.a("credentialstype", visitorInfo.getPicUrl());
        params.a("orderID", visitorInfo.getRemark());
        params.a("operateType", visitorInfo.getStatus());
        params.a("mimeType", MIME_TYPE);//NOTE: 默认为json

        String url = UrlBuilder.getInstance().buildVisitorAppointUrl();
        DebugLog.logInfo("url=" + url);
        postClient.post(url, params, responseHandler);
    }

    @Override
    public void updateVisitor(VisitorInfo visitorInfo, ah responseHandler) {
        // Identical to submitVisitor's parameter list, including the empty-string rule for gender
        // 0. Only the cancel URL differs.
        aa params = new aa();
        params.a("sessionID", SessionPrefs.getSessionId());
        params.a("visitorID", visitorInfo.getName());
        params.a("visitorName", visitorInfo.getIdCardNo());
        params.a("visitorSex", visitorInfo.getPhone());
        params.a("phoneNumber", visitorInfo.getCompany());
        params.a("carNumber", visitorInfo.getAddress());
        if (visitorInfo.getGender() == 0) {
            params.a("visitorIdentityID", "");
        } else {
            params.a("visitorIdentityID", String.valueOf(visitorInfo.getGender()));
        }
        params.a("isVip", visitorInfo.getCertificateNo());
        params.a("visitorPopulation", visitorInfo.getCertificateType());
        params.a("reason", visitorInfo.getVisitReason());
        params.a("startTime", visitorInfo.getVisitTime());
        params.a("endTime", visitorInfo.getLeaveTime());
        params.a("code", visitorInfo.getHostName());
        params.a("registerID", visitorInfo.getHostPhone());
        params.a("credentials", visitorInfo.getRoomNo());
        params.a("credentialstype", visitorInfo.getPicUrl());
        params.a("orderID", visitorInfo.getRemark());
        params.a("operateType", visitorInfo.getStatus());
        params.a("mimeType", MIME_TYPE);//NOTE: 默认为json

        String url = UrlBuilder.getInstance().buildCancelVisitorAppointUrl();
        DebugLog.logInfo("url=" + url);
        postClient.post(url, params, responseHandler);
    }

    @Override
    public void fetchConfig(ah responseHandler) {
        aa params = new aa();
        params.a("sessionID", SessionPrefs.getSessionId());
        params.a("mimeType", MIME_TYPE);//NOTE: 默认为json

        String url = UrlBuilder.getInstance().buildIdentityListUrl();
        DebugLog.logInfo("url=" + url);
        postClient.post(url, params, responseHandler);
    }

    @Override
    public void logout(ah responseHandler) {
        aa params = new aa();
        params.a("mimeType", MIME_TYPE);//NOTE: 默认为json
        params.a("sessionID", SessionPrefs.getSessionId());
        // Fetches only the first page, with at most 500 records, in a single request. Any records
        // beyond that are not requested.
        params.a("curPage", 1);
        params.a("numPerPage", 500);

        String url = UrlBuilder.getInstance().buildHistoryVisitorUrl();
        DebugLog.logInfo("url=" + url);
        postClient.post(url, params, responseHandler);
    }
}
