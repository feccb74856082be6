/*
 * Turns the MSP URL templates into concrete endpoint addresses. The login URL takes its host and
 * port from ServerConfig. Every other builder first reloads both from SessionPrefs through
 * isServerReady and returns null when either is missing, so callers must handle a null result. The
 * reloaded values are cached in two fields, which each builder reads right after the check.
 */
package com.hikvision.zhyjsdk;

import android.text.TextUtils;

import com.hikvision.zhyjsdk.util.SessionPrefs;

public class UrlBuilder {
    private static final UrlBuilder INSTANCE = new UrlBuilder();
    /**
     * Overwritten by every isServerReady call, so it is only meaningful directly after a check
     * that returned true.
     */
    private String serverHost;
    private String serverPort;

    public static UrlBuilder getInstance() {
        return INSTANCE;
    }

    private UrlBuilder() {
    }

    // Reloads the stored server address; true only when both host and port are set.
    private boolean isServerReady() {
        serverHost = SessionPrefs.getServerIp();
        serverPort = SessionPrefs.getServerPort();
        return serverHost != null && serverPort != null && !TextUtils.isEmpty(serverHost) && !TextUtils.isEmpty(serverPort);
    }

    public String buildLoginUrl() {
        return String.format(ApiConstants.MspApiUrls.LOGIN_FOR_C,
                ServerConfig.getInstance().getHost(), ServerConfig.getInstance().getPort());
    }

    public String buildPersonCardListUrl() {
        // This check must run before the format call, because it is what loads serverHost and
        // serverPort. An empty string stored in SessionPrefs counts as missing, just like null.
        if (!isServerReady()) {
            return null;
        }
        return String.format(ApiConstants.MspApiUrls.GET_PERSON_CARD_LIST, serverHost, serverPort);
    }

    public String buildSendDeviceTokenUrl() {
        if (!isServerReady()) {
            return null;
        }
        return String.format(ApiConstants.MspApiUrls.SEND_DEVICE_TOKEN, serverHost, serverPort);
    }

    public String buildOutdoorByUnitCodeUrl() {
        if (!isServerReady()) {
            return null;
        }
        return String.format(ApiConstants.MspApiUrls.GET_OUTDOOR_BY_UNIT_CODE, serverHost, serverPort);
    }

    public String buildAddOutdoorUrl() {
        if (!isServerReady()) {
            return null;
        }
        return String.format(ApiConstants.MspApiUrls.ADD_OUTDOOR, serverHost, serverPort);
    }

    public String buildDelOutdoorUrl() {
        if (!isServerReady()) {
            return null;
        }
        return String.format(ApiConstants.MspApiUrls.DEL_OUTDOOR, serverHost, serverPort);
    }

    public String buildVisitorListUrl() {
        if (!isServerReady()) {
            return null;
        }
        return String.format(ApiConstants.MspApiUrls.GET_VISITOR_LIST, serverHost, serverPort);
    }

    public String buildVisitorAppointUrl() {
        if (!isServerReady()) {
            return null;
        }
        return String.format(ApiConstants.MspApiUrls.VISITOR_APPOINT, serverHost, serverPort);
    }

    public String buildCancelVisitorAppointUrl() {
        if (!isServerReady()) {
            return null;
        }
        return String.format(ApiConstants.MspApiUrls.CANCEL_VISITOR_APPOINT, serverHost, serverPort);
    }

    public String buildIdentityListUrl() {
        if (!isServerReady()) {
            return null;
        }
        return String.format(ApiConstants.MspApiUrls.GET_IDENTITY_LIST, serverHost, serverPort);
    }

    public String buildHistoryVisitorUrl() {
        if (!isServerReady()) {
            return null;
        }
        return String.format(ApiConstants.MspApiUrls.GET_HISTORY_VISITOR, serverHost, serverPort);
    }
}
