package com.hikvision.imagemanager.paly;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * PTZ commands addressed through a ConnectionConfig. The operation is a string such as "START" or
 * "STOP". After a false return, the cause is read through getLastError.
 */
public interface IPTZComponent extends RetrofitBean {

    /**
     * @description 获取最近一次错误码
     * @return
     * @attention
     * @see
     */
    int getLastError();

    /**
     * EZVIZ云台控制
     * @param station 站点信息
     * @param operation 云台控制命令(取值"START","STOP")
     * @param eZCommand 云台控制操作码
     * @param arg 控制参数
     * @return 是否成功
     */
    boolean ptzCtrlEZVIZ(ConnectionConfig station,
                String operation,
                int eZCommand,
                int arg);

    /**
     * EZVIZ预置点设置/调用/删除
     * @param station 站点信息
     * @param operation 预置点命令 (取值"START")
     * @param eZCommand 操作码
     * @param value 预置点编号
     * @return 是否成功
     */
    boolean ptzPresetCtrlEZVIZ(ConnectionConfig station,
                String operation,
                int eZCommand,
                int value);
}
