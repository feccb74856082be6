/*
 * Mutable bean holding what is needed to reach one stream source: server name, address and port,
 * login, channel number, RTSP URL, device id, token, stream type, timeout, retry count and buffer
 * size. It extends StatusResult, so the enabled flag and message given to the constructor travel
 * with the connection data. LiveViewConfig and PlaybackConfig pass it to PlayConfig, which keeps
 * it as its status. Every other field starts at null or 0 and changes only through its setter, so
 * callers must set what they need before playback reads it.
 */
package com.hikvision.imagemanager.paly;

/**
 * 配置服务器配置数据
 */
public class ConnectionConfig extends StatusResult {


    /**
     * 构造函数
     *
     * @param enabled 是否有效
     * @param error   状态信息
     */
    public ConnectionConfig(boolean enabled, String error) {
        super(enabled, error);
    }

    private String name; // 服务器名称
    private String address; // 服务器地址
    private int port; // 服务器端口
    private String username; // 登录名
    private String password; // 密码
    /**
     * channelNo is set independently of the channel held by the ChannelRange that PlayConfig keeps
     * as its range.
     */
    private int channelNo; // 设备频道号
    private String rtspUrl;
    private String deviceId;//设备id
    private String authToken; //认证令牌
    private int streamType;
    private int timeout;//超时
    private int retryCount;//重试次数
    /**
     * bufferSize, timeout and retryCount are stored without range checks, so zero or negative
     * values pass through unchanged.
     */
    private int bufferSize; // 缓冲区大小

    public int getBufferSize() {
        return bufferSize;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPort() {
        return port;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public String getRtspUrl() {
        return rtspUrl;
    }

    public void setRtspUrl(String rtspUrl) {
        this.rtspUrl = rtspUrl;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }


}
