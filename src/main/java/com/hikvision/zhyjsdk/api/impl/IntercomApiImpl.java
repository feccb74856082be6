/*
 * Builds and sends the HTTP POST requests for intercom, device and visitor features through two
 * shared client wrappers. Each method fills a fresh RequestParams with its arguments, and usually
 * with session values read from SessionPrefs at call time. It then builds a URL, logs it and hands
 * params plus the caller's handler to one client; any reply reaches the caller only through that
 * handler. Endpoints from UrlBuilder carry mimeType and sessionID and go through postClient, while
 * open-platform paths formatted onto ServerConfig's open host carry an accessToken and go through
 * getClient. Session values are read on every call, so they must be stored before a request is
 * made.
 */
package com.hikvision.zhyjsdk.api.impl;

import android.os.Build;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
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
 * Has no instance fields, so the single shared object can serve every caller; per-request data
 * lives only in each method's local params.
 */
public class IntercomApiImpl implements RequestSender {
    /**
     * Created eagerly when the class loads, and getInstance returns this same object on every
     * call.
     */
    private static final RequestSender INSTANCE = new IntercomApiImpl();
    /**
     * Sent as the mimeType parameter on the UrlBuilder endpoints, never on the open-platform ones.
     */
    private static final String MIME_TYPE = "json";

    // Client for the platform's own server endpoints
    private static final HttpClientWrapper postClient = new HttpClientWrapper(true);
    // Client for the open-platform endpoints
    private static final HttpClientWrapper getClient = new HttpClientWrapper(false);

    public static RequestSender getInstance() {
        return INSTANCE;
    }

    @Override
    public void queryVisitorDetail(String roomId, TextHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("mimeType", MIME_TYPE);//NOTE: 默认为json
        // The stored username is sent under the key phone.
        params.put("phone", SessionPrefs.getUsername());
        params.put("sessionID", SessionPrefs.getSessionId());
        params.put("roomId", roomId);

        String url = UrlBuilder.getInstance().buildPersonCardListUrl();
        DebugLog.logInfo("url=" + url);
        postClient.post(url, params, responseHandler);
    }

    @Override
    public void submitDeviceSetting(String deviceSerial, String verifyCode, int securityLevel, TextHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("mimeType", MIME_TYPE);//NOTE: 默认为json
        params.put("userName", deviceSerial);
        params.put("password", verifyCode);
        // loginAddr is the configured server host, not the open-platform host used by the
        // getClient methods.
        params.put("loginAddr", ServerConfig.getInstance().getHost());
        params.put("mac", NetUtil2.getWifiMacAddress());
        params.put("passwordLevel", securityLevel);
        // Both captcha fields are always sent as empty strings.
        params.put("captchaKey", "");
        params.put("captcha", "");

        String url = UrlBuilder.getInstance().buildLoginUrl();
        DebugLog.logInfo("url=" + url);
        postClient.post(url, params, responseHandler);
    }

    @Override
    public void deleteVisitor(String deviceSerial, TextHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("deviceSerial", deviceSerial);
        params.put("accessToken", SessionPrefs.getEzAccessToken());
        String url = String.format("https://%s/api/lapp/building/device/call/status",
                ServerConfig.getInstance().getOpenHost().replace("https://", ""));
        DebugLog.logInfo("url=" + url);
        getClient.post(url, params, responseHandler);
    }

    @Override
    public void queryDeviceInfo(String deviceSerial, TextHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("deviceSerial", deviceSerial);
        params.put("accessToken", SessionPrefs.getEzAccessToken());
        String url = String.format("https://%s/api/lapp/building/device/dialing/get",
                ServerConfig.getInstance().getOpenHost().replace("https://", ""));
        DebugLog.logInfo("url=" + url);
        getClient.post(url, params, responseHandler);
    }

    @Override
    public void queryVisitorStatus(String deviceSerial, int visitorOperationType, TextHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("deviceSerial", deviceSerial);
        params.put("accessToken", SessionPrefs.getEzAccessToken());
        // The caller's operation type goes out as type, and channel is fixed at 1 for this unlock
        // path.
        params.put("type", visitorOperationType);
        params.put("channel", 1);
        String url = String.format("https://%s/api/lapp/building/device/unlock",
                ServerConfig.getInstance().getOpenHost().replace("https://", ""));
        DebugLog.logInfo("url=" + url);
        getClient.post(url, params, responseHandler);
    }

    @Override
    public void updateVisitorStatus(String deviceSerial, int visitorOperationType, TextHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("deviceSerial", deviceSerial);
        params.put("accessToken", SessionPrefs.getEzAccessToken());
        // Same type parameter as the unlock request, but this call path sends no channel.
        params.put("type", visitorOperationType);
        String url = String.format("https://%s/api/lapp/building/device/call",
                ServerConfig.getInstance().getOpenHost().replace("https://", ""));
        DebugLog.logInfo("url=" + url);
        getClient.post(url, params, responseHandler);
    }

    @Override
    public void fetchServerInfo(TextHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("mimeType", MIME_TYPE);
        params.put("phone", SessionPrefs.getUsername());
        params.put("sessionID", SessionPrefs.getSessionId());
        // tokenID here and oldToken below both carry the same current device token.
        params.put("tokenID", SessionPrefs.getDeviceToken());
        // String.contains is case-sensitive, so phoneType is 2 only when Build.BRAND holds the
        // literal exactly; any other brand, including one in lower case, sends 0.
        if (Build.BRAND.contains("HUAWEI")) {
            params.put("phoneType", 2);
        } else {
            params.put("phoneType", 0);
        }
        params.put("oldToken", SessionPrefs.getDeviceToken());
        String url = UrlBuilder.getInstance().buildSendDeviceTokenUrl();
        DebugLog.logInfo("url=" + url);
        postClient.post(url, params, responseHandler);

    }

    @Override
    public void queryVisitorRecord(String accessToken, TextHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("accessToken", accessToken);
        String url = String.format("https://%s/api/lapp/ram/account/get",
                ServerConfig.getInstance().getOpenHost().replace("https://", ""));
        DebugLog.logInfo("url=" + url);
        getClient.post(url, params, responseHandler);
    }

    @Override
    public void uploadPhotos(List<String> deviceSerialList, TextHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        // The stored access token and sub-account id identify the account that the statement is
        // added to.
        params.put("accessToken", SessionPrefs.getEzAccessToken());
        params.put("accountId", SessionPrefs.getSubEzAccountId());
        StringBuffer statementBuffer = new StringBuffer();
        // Builds a one-line JSON policy by hand. For serials ["A1","B2"] it yields {"Permission":
        // "Get,DevCtrl", "Resource": ["dev:A1","dev:B2"]}, and for ["A1"] it yields ["dev:A1"].
        // Serials are appended as they are, so a quote inside one would end up inside the JSON.
        statementBuffer.append("{\"Permission\": \"Get,DevCtrl\", \"Resource\": [\"dev:");
        // With more than one serial, the loop writes the separator after each item and closes the
        // array after the last one; the break then ends the loop.
        if (deviceSerialList.size() > 1) {
            for (int i = 0; i < deviceSerialList.size(); i++) {
                if (i == deviceSerialList.size() - 1) {
                    statementBuffer.append(deviceSerialList.get(i) + "\"]}");
                    break;
                } else {
                    statementBuffer.append(deviceSerialList.get(i) + "\",\"dev:");
                }
            }
        } else {
            // Handles a single serial; an empty list also lands here and calls get(0) on it.
            statementBuffer.append(deviceSerialList.get(0) + "\"]}");
        }
        params.put("statement", statementBuffer.toString());
        String url = String.format("https://%s/api/lapp/ram/statement/add",
                ServerConfig.getInstance().getOpenHost().replace("https://", ""));
        DebugLog.logInfo("url=" + url);
        getClient.post(url, params, responseHandler);
    }

    @Override
    public void sendVerifyCode(String accountId, TextHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("accessToken", SessionPrefs.getEzAccessToken());
        params.put("accountId", SessionPrefs.getSubEzAccountId());
        // The accountId argument is sent under the key deviceSerial, while the accountId key takes
        // the stored sub-account id instead.
        params.put("deviceSerial", accountId);
        String url = String.format("https://%s/api/lapp/ram/statement/delete",
                ServerConfig.getInstance().getOpenHost().replace("https://", ""));
        DebugLog.logInfo("url=" + url);
        getClient.post(url, params, responseHandler);
    }

    @Override
    public void checkSessionValid(String indoorKey, TextHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("mimeType", MIME_TYPE);
        params.put("sessionID", SessionPrefs.getSessionId());
        // The indoorKey argument is sent as unitCode to the outdoor-by-unit-code URL.
        params.put("unitCode", indoorKey);

        String url = UrlBuilder.getInstance().buildOutdoorByUnitCodeUrl();
        DebugLog.logInfo("url=" + url);
        postClient.post(url, params, responseHandler);
    }

    @Override
    public void loginWithPassword(String deviceSerial, String deviceName, TextHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("mimeType", MIME_TYPE);
        params.put("sessionID", SessionPrefs.getSessionId());
        // deviceSerial goes out as unitCode and deviceName as deviceSerial; changePassword sends
        // the same mapping, and only the URL (add vs. delete outdoor) differs between the two.
        params.put("unitCode", deviceSerial);
        params.put("deviceSerial", deviceName);

        String url = UrlBuilder.getInstance().buildAddOutdoorUrl();
        DebugLog.logInfo("url=" + url);
        postClient.post(url, params, responseHandler);
    }

    @Override
    public void changePassword(String deviceSerial, String deviceName, TextHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("mimeType", MIME_TYPE);
        params.put("sessionID", SessionPrefs.getSessionId());
        params.put("unitCode", deviceSerial);
        params.put("deviceSerial", deviceName);

        // Same params as loginWithPassword; only this delete-outdoor URL differs.
        String url = UrlBuilder.getInstance().buildDelOutdoorUrl();
        DebugLog.logInfo("url=" + url);
        postClient.post(url, params, responseHandler);
    }

    @Override
    public void registerDevice(String orgCode, String verifyCode, TextHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("accessToken", SessionPrefs.getEzAccessToken());
        // orgCode is sent as accountName and verifyCode as password to the account-create path.
        params.put("accountName", orgCode);
        params.put("password", verifyCode);
        String url = String.format("https://%s/api/lapp/ram/account/create",
                ServerConfig.getInstance().getOpenHost().replace("https://", ""));
        DebugLog.logInfo("url=" + url);
        getClient.post(url, params, responseHandler);
    }

    @Override
    public void fetchDeviceList(TextHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("accessToken", SessionPrefs.getEzAccessToken());
        // Requests a token for the stored sub-account, using the main access token.
        params.put("accountId", SessionPrefs.getSubEzAccountId());
        String url = String.format("https://%s/api/lapp/ram/token/get",
                ServerConfig.getInstance().getOpenHost().replace("https://", ""));
        DebugLog.logInfo("url=" + url);
        getClient.post(url, params, responseHandler);
    }

    @Override
    public void queryRecordsByPage(int curPage, int numPerPage, TextHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("mimeType", MIME_TYPE);//NOTE: 默认为json
        params.put("sessionID", SessionPrefs.getSessionId());
        // Paging values go out as given, with no range check here.
        params.put("curPage", curPage);
        params.put("numPerPage", numPerPage);

        String url = UrlBuilder.getInstance().buildVisitorListUrl();
        DebugLog.logInfo("url=" + url);
        postClient.post(url, params, responseHandler);
    }

    @Override
    public void submitVisitor(VisitorInfo visitorInfo, TextHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("sessionID", SessionPrefs.getSessionId());
        params.put("visitorID", visitorInfo.getIdCardNo());
        params.put("visitorName", visitorInfo.getName());
        params.put("phoneNumber", visitorInfo.getPhone());
        // A gender of 0 is sent as an empty string; any other value goes as its decimal text, so 2
        // becomes "2".
        if (visitorInfo.getGender() == 0) {
            params.put("visitorSex", "");
        } else {
            params.put("visitorSex", String.valueOf(visitorInfo.getGender()));
        }
        params.put("reason", visitorInfo.getVisitReason());
        params.put("startTime", visitorInfo.getVisitTime());
        params.put("endTime", visitorInfo.getLeaveTime());
        params.put("code", visitorInfo.getRoomNo());
        params.put("registerID", visitorInfo.getHostPhone());
        params.put("credentials", visitorInfo.getCertificateNo());
        params.put("credentialstype", visitorInfo.getCertificateType());
        // operateType is taken from the visitor's status.
        params.put("operateType", visitorInfo.getStatus());
        params.put("mimeType", MIME_TYPE);//NOTE: 默认为json

        String url = UrlBuilder.getInstance().buildVisitorAppointUrl();
        DebugLog.logInfo("url=" + url);
        postClient.post(url, params, responseHandler);
    }

    @Override
    public void updateVisitor(VisitorInfo visitorInfo, TextHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("sessionID", SessionPrefs.getSessionId());
        params.put("visitorID", visitorInfo.getIdCardNo());
        params.put("visitorName", visitorInfo.getName());
        params.put("phoneNumber", visitorInfo.getPhone());
        // Same gender rule as submitVisitor: 0 maps to an empty string.
        if (visitorInfo.getGender() == 0) {
            params.put("visitorSex", "");
        } else {
            params.put("visitorSex", String.valueOf(visitorInfo.getGender()));
        }
        params.put("reason", visitorInfo.getVisitReason());
        params.put("startTime", visitorInfo.getVisitTime());
        params.put("endTime", visitorInfo.getLeaveTime());
        params.put("code", visitorInfo.getRoomNo());
        params.put("registerID", visitorInfo.getHostPhone());
        params.put("credentials", visitorInfo.getCertificateNo());
        params.put("credentialstype", visitorInfo.getCertificateType());
        params.put("operateType", visitorInfo.getStatus());
        params.put("mimeType", MIME_TYPE);//NOTE: 默认为json

        // Posts to the cancel-appointment URL with the same field set as submitVisitor.
        String url = UrlBuilder.getInstance().buildCancelVisitorAppointUrl();
        DebugLog.logInfo("url=" + url);
        postClient.post(url, params, responseHandler);
    }

    @Override
    public void fetchConfig(TextHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("sessionID", SessionPrefs.getSessionId());
        params.put("mimeType", MIME_TYPE);//NOTE: 默认为json

        // Sends only the session and mimeType; the reply comes from the identity list URL.
        String url = UrlBuilder.getInstance().buildIdentityListUrl();
        DebugLog.logInfo("url=" + url);
        postClient.post(url, params, responseHandler);
    }

    @Override
    public void logout(TextHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("mimeType", MIME_TYPE);//NOTE: 默认为json
        params.put("sessionID", SessionPrefs.getSessionId());
        // Asks for a fixed first page of up to 500 records.
        params.put("curPage", 1);
        params.put("numPerPage", 500);

        String url = UrlBuilder.getInstance().buildHistoryVisitorUrl();
        DebugLog.logInfo("url=" + url);
        postClient.post(url, params, responseHandler);
    }
}
