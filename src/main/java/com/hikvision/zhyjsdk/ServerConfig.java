/*
 * Holds one process-wide set of connection settings: app credentials, the current access token and
 * session id, the MSP host and port, and the open-platform and auth host names. The instance is
 * created eagerly when the class loads, so getInstance never returns null. Every field except the
 * two host names starts as null until its setter runs. UrlBuilder.buildLoginUrl reads host and
 * port from here.
 */
package com.hikvision.zhyjsdk;

public final class ServerConfig {

    private static final ServerConfig INSTANCE = new ServerConfig();

    private String appKey;
    private String appSecret;
    private String accessToken;
    private String host;
    private String port;
    private String sessionId;
    /**
     * These defaults apply until setOpenHost or setAuthHost replaces them.
     */
    private String openHost = "open.ys7.com";
    private String authHost = "auth.ys7.com";

    private ServerConfig() {
    }

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getOpenHost() {
        return openHost;
    }

    public void setOpenHost(String openHost) {
        this.openHost = openHost;
    }

    public String getAuthHost() {
        return authHost;
    }

    public void setAuthHost(String authHost) {
        this.authHost = authHost;
    }
}
