/*
 * Holds string tags for event bus messages, each exposed as a public constant. Senders and
 * subscribers compare against the string value, so renaming a constant is harmless but changing
 * its value breaks matching.
 */
package com.hikvision.owner.function;

import com.hikvision.commonlib.base.RetrofitBean;

public class EventBusTag implements RetrofitBean{
    /**
     * 来电显示
     */
    public static final String showCalling = "showCalling";
    /**
     * The value is upper case and differs from the constant name, so code that matches on the
     * literal must use "CALL".
     */
    public static final String Call = "CALL";
    /**
     * Like most tags here, the value repeats the constant name exactly.
     */
    public static final String postSuccessed = "postSuccessed";
    /**
     * 服务器断开的广播
     */
    public static final String serviceDead = "serviceDead";
    /**
     *访客界面刷新
     */
    public static final String Visitdetail = "visitdetail";

    /**
     * 更新姓名
     */
    public static final String UpdateUserName = "UpdateUserName";

    /**
     * The value repeats the constant name, as with UpdateUserName above.
     */
    public static final String UpdateCardNumbers = "UpdateCardNumbers";
    /**对讲时发送逻辑地址的tag**/
    public static final String Device_Token = "TAG_DEVICE_TOKEN";
    /**
     * 推送取消超时
     */
    public static final String stopTimeOut ="stopTimeOut";
    /**
     * 开始呼铃
     */
    public static final String postRing = "ring";
    /**
     * 停止呼铃
     */
    public static final String stopRing = "stop_ring";

    /**
     * 支付结果返回
     */
    public static final String payResult = "payResult";
    /**
     * This is a separate tag from Visitdetail and VisitdetailisCreate; each value is a different
     * string and reaches only the subscribers that match it.
     */
    public static final String refreshVisit = "refreshVisit";


    /**
     * 设备列表刷新
     */
    public static final String refreshDeviceList = "refreshDeviceList";

    /**
     * 访客信息刷新
     */
    public static final String VisitdetailisCreate ="VisitdetailisCreate";
    /**
     * 人员列表刷新
     */
    public static final String refreshPeople = "refreshPeople";
    /**
     * 用户信息界面刷新
     */
    public static final String UpdateUSerInfo = "UpdateUSerInfo";
    /**
     * 在线申请选择了小区
     */
    public static final String chooseCommunity = "chooseCommunity";
    /**
     * 在线申请选择了单元楼
     */
    public static final String chooseHouseNum = "chooseHouseNum";
    /***
     * 只能注册流程通过后刷新
     */
    public static final String verifyisok = "verifyisok";
    /**
     * The value repeats the constant name.
     */
    public static final String checkedFloor = "checkedFloor";
    /**
     *  刷新云平台服务
     */

    public static final String RefreshDeviceList="RefreshDeviceList";
    /**
     * 平台门禁设备
     */
    public static final String AddDevice="AddDevice";

    /**
     * 添加设备成功
     */
    public static final String AddDeviceSuccess="AddDeviceSuccess";

    /**
     * 添加设备失败
     */
    public static final String AddDeviceFail="AddDeviceFail";
    /**
     * 刷新数据
     */
    public static final String refreshDATA = "refreshDATA";

    /**
     * The value repeats the constant name.
     */
    public static final String UpdateBuildingList = "UpdateBuildingList";

    /**
     * 完善新手指引业主实名
     */
    public static final String ChangeInfoGongAct = "ChangeInfoGongAct";

    /**
     * 登录完后修改姓名
     */
    public static final String UpdateUserRealName = "UpdateUserRealName";
}
