package com.hikvision.imagemanager.paly;

/**
 * Both control methods return true without using their arguments. mLastErrorCode stays 0, so
 * LiveViewPC PTZ calls succeed whenever its own state checks pass.
 */
public class PTZComponent implements IPTZComponent {

    /**
     * 日志Tag
     *
     * @attention
     * @see
     */
    private final String TAG = getClass().getSimpleName();


    /**
     * 最后的错误码
     */
    private int mLastErrorCode = 0;

    /**
     * 相当于无参构造函数
     */
    public PTZComponent() {

    }

    /**
     * 获取错误码
     *
     * @return
     * @see
     */
    @Override
    public int getLastError() {
        return mLastErrorCode;
    }

    /**
     * EZVIZ云台控制
     * @param station 站点信息
     * @param operation 云台控制命令(取值"START","STOP")
     * @param eZCommand 云台控制操作码
     * @param arg 控制参数
     * @return 是否成功
     */
    @Override
    public boolean ptzCtrlEZVIZ(ConnectionConfig station,
                                String operation, int eZCommand, int arg) {
        return true;
    }

    /**
     * EZVIZ预置点设置/调用/删除
     * @param station 站点信息
     * @param operation 预置点命令 (取值"START")
     * @param eZCommand 操作码
     * @param value 预置点编号
     * @return 是否成功
     */
    @Override
    public boolean ptzPresetCtrlEZVIZ(ConnectionConfig station,
                                      String operation, int eZCommand, int value) {
        return true;
    }

}
