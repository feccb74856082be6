/*
 * Turns a numeric menu type into an Android screen launch, picks which real-name verification
 * screen to open, and offers small fallbacks for null or empty display strings. The two navigateTo
 * overloads map the same numbers to the same activities, and menu type 14 hands off to
 * gotoCertification. isCertified and gotoCertification both read the login id and community id
 * from PrefsStore and stop early when either is empty. They then read three integers from AppPrefs
 * keyed by those ids, so the stored verification states decide both the yes/no answer and the
 * target screen. needsRealname reads a guide step and a has-house flag for the same login id.
 */
package com.hikvision.owner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.function.addface.FaceEntryActivity;
import com.hikvision.owner.function.addpeople.list.PeopleListActivity;
import com.hikvision.owner.function.devices.manager.DeviceManagerActivity;
import com.hikvision.owner.function.elevator.callelevator.CallElevatorActivity;
import com.hikvision.owner.function.elevator.selectroom.SelectRoomAct;
import com.hikvision.owner.function.functionlist.FunctionListActivity;
import com.hikvision.owner.function.house.list.HouseActivity;
import com.hikvision.owner.function.lock.LockActivity;
import com.hikvision.owner.function.message.MessageCenterActivity;
import com.hikvision.owner.function.opendoor.OpendoorActivity;
import com.hikvision.owner.function.pay.list.PayListActivity;
import com.hikvision.owner.function.play.VideoListActivity;
import com.hikvision.owner.function.pwdopen.PwdOpenDoorActivity;
import com.hikvision.owner.function.realname.RealnameAddActivity;
import com.hikvision.owner.function.realname.display.RealNameSuccessActivity;
import com.hikvision.owner.function.realname.phonerealname.PhoneRealNameActivity;
import com.hikvision.owner.function.repair.RepairActivity;
import com.hikvision.owner.function.tenementcheck.TenementcheckActivity;
import com.hikvision.owner.function.visit.VisitActivity;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;

public class NavUtils {
    /**
     * Log tag for the debug messages that isCertified and gotoCertification write when the login
     * id or community id is empty.
     */
    private static final String LOG_TAG = "Util";

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so either one yields the
     * placeholder, which starts with a space. valueOrDash(null) and valueOrDash("") both give " -
     * -", while a single space is returned unchanged because it is not empty.
     */
    public static String valueOrDash(String value) {
        return TextUtils.isEmpty(value) ? " - -" : value;
    }

    /**
     * Never returns null: null becomes "", so callers can set the result as text without a null
     * check.
     */
    public static String valueOrEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * Uses the same empty test as valueOrDash, but the fallback is the literal 未知; whitespace-only
     * input is kept as is.
     */
    public static String valueOrUnknown(String value) {
        return TextUtils.isEmpty(value) ? "未知" : value;
    }

    /**
     * Named values for some of the menu types that navigateTo switches on. TYPE_0, TYPE_1 and
     * TYPE_3 are case labels there, while a menu type of 2 has no case and falls to the default
     * branch, doing nothing.
     */
    public interface NavTypeA {
        int TYPE_0 = 0;
        int TYPE_1 = 1;
        int TYPE_2 = 2;
        int TYPE_3 = 3;
    }

    public interface NavTypeB {
        int KIND_0 = 0;
        int KIND_1 = 1;
        int KIND_2 = 2;
    }

    // 导航至对应界面，类型9、16提示无此服务，未知类型不处理
    public static void navigateTo(Context context, int menuType, Object bean) {
        // One Intent serves whichever branch runs; each branch sets its target class and any
        // extras before calling startActivity. Cases 14 and 19 do not use this intent: 14 lets
        // gotoCertification build its own, and 19 creates a fresh one.
        Intent intent = new Intent();
        switch (menuType) {
            // 999 is matched by its literal value and lies outside the 0 to 19 span of the other
            // cases.
            case 999:
                intent.setClass(context, FunctionListActivity.class);
                context.startActivity(intent);
                break;
            case NavTypeA.TYPE_0:
                intent.setClass(context, HouseActivity.class);
                context.startActivity(intent);
                break;
            case NavTypeA.TYPE_1:
                intent.setClass(context, TenementcheckActivity.class);
                context.startActivity(intent);
                break;
            case NavTypeA.TYPE_3:
                intent.setClass(context, PwdOpenDoorActivity.class);
                context.startActivity(intent);
                break;
            case 4:
                intent.setClass(context, VideoListActivity.class);
                context.startActivity(intent);
                break;
            case 5:
                intent.setClass(context, VisitActivity.class);
                context.startActivity(intent);
                break;
            case 6:
                // bean decides the elevator flow. When it is null, SelectRoomAct opens with no
                // extras. Otherwise bean must be a ChooseRoomBean, because it is cast without a
                // check, and its unit and room ids go into the "unitid" and "roomid" extras for
                // CallElevatorActivity.
                if(bean == null){
                    intent.setClass(context, SelectRoomAct.class);
                    context.startActivity(intent);
                }else{
                    ChooseRoomBean beanNew = (ChooseRoomBean)bean;
                    intent.putExtra("unitid", beanNew.getUnitId());
                    intent.putExtra("roomid", beanNew.getRoomId());
                    intent.setClass(context, CallElevatorActivity.class);
                    context.startActivity(intent);
                }
                break;
            case 7:
                intent.setClass(context, MessageCenterActivity.class);
                // Cases 7 and 8 open the same MessageCenterActivity and differ only in the
                // MESSAGETYPE extra: 1 here, 0 in case 8.
                intent.putExtra("MESSAGETYPE", 1);
                context.startActivity(intent);
                break;
            case 8:
                intent.setClass(context, MessageCenterActivity.class);
                intent.putExtra("MESSAGETYPE", 0);
                context.startActivity(intent);
                break;
            case 10:
                intent.setClass(context, PayListActivity.class);
                context.startActivity(intent);
                break;
            case 12:
                intent.setClass(context, RepairActivity.class);
                context.startActivity(intent);
                break;
            case 13:
                intent.setClass(context, LockActivity.class);
                context.startActivity(intent);
                break;
            case 14:
                // Not a fixed screen: gotoCertification reads the stored verification states, and
                // it starts nothing if the login id or community id is empty.
                gotoCertification(context);
                break;
            case 15:
                intent.setClass(context, OpendoorActivity.class);
                context.startActivity(intent);
                break;
            case 17:
                intent.setClass(context, FaceEntryActivity.class);
                // This is the only branch that adds FLAG_ACTIVITY_NEW_TASK, so FaceEntryActivity
                // alone is launched with Android's new-task behaviour.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case 18:
                intent.setClass(context, PeopleListActivity.class);
                context.startActivity(intent);
                break;
            case 19: // 设备管理
                context.startActivity(new Intent(context, DeviceManagerActivity.class));
                break;
            // Menu types 9 and 16 share the one toast. Values with no label at all, such as 2 or
            // 11, end in the default branch.
            case 9:
            case 16:
                ToastHelper.showToast(context,context.getResources().getString(R.string.no_service));
                break;
            default:
                break;
        }
    }

    // 导航至对应界面，类型9、16提示无此服务，未知类型不处理
    public static void navigateTo(Activity context, int menuType, Object bean) {
        // This overload is chosen at compile time whenever the caller's static type is Activity.
        // Its case list mirrors the Context version line for line, so a new or changed menu type
        // has to be edited in both switches to keep them consistent.
        Intent intent = new Intent();
        switch (menuType) {
            case 999:
                intent.setClass(context, FunctionListActivity.class);
                context.startActivity(intent);
                break;
            case NavTypeA.TYPE_0:
                intent.setClass(context, HouseActivity.class);
                context.startActivity(intent);
                break;
            case NavTypeA.TYPE_1:
                intent.setClass(context, TenementcheckActivity.class);
                context.startActivity(intent);
                break;
            case NavTypeA.TYPE_3:
                intent.setClass(context, PwdOpenDoorActivity.class);
                context.startActivity(intent);
                break;
            case 4:
                intent.setClass(context, VideoListActivity.class);
                context.startActivity(intent);
                break;
            case 5:
                intent.setClass(context, VisitActivity.class);
                context.startActivity(intent);
                break;
            case 6:
                if (bean == null) {
                    intent.setClass(context, SelectRoomAct.class);
                    context.startActivity(intent);
                } else {
                    ChooseRoomBean beanNew = (ChooseRoomBean) bean;
                    intent.putExtra("unitid", beanNew.getUnitId());
                    intent.putExtra("roomid", beanNew.getRoomId());
                    intent.setClass(context, CallElevatorActivity.class);
                    context.startActivity(intent);
                }
                break;
            case 7:
                intent.setClass(context, MessageCenterActivity.class);
                intent.putExtra("MESSAGETYPE", 1);
                context.startActivity(intent);
                break;
            case 8:
                intent.setClass(context, MessageCenterActivity.class);
                intent.putExtra("MESSAGETYPE", 0);
                context.startActivity(intent);
                break;
            case 10:
                intent.setClass(context, PayListActivity.class);
                context.startActivity(intent);
                break;
            case 12:
                intent.setClass(context, RepairActivity.class);
                context.startActivity(intent);
                break;
            case 13:
                intent.setClass(context, LockActivity.class);
                context.startActivity(intent);
                break;
            case 14:
                gotoCertification(context);
                break;
            case 15:
                intent.setClass(context, OpendoorActivity.class);
                context.startActivity(intent);
                break;
            case 17:
                intent.setClass(context, FaceEntryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case 18:
                intent.setClass(context, PeopleListActivity.class);
                context.startActivity(intent);
                break;
            case 19: // 设备管理
                context.startActivity(new Intent(context, DeviceManagerActivity.class));
                break;
            case 9:
            case 16:
                ToastHelper.showToast(context, context.getResources().getString(R.string.no_service));
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when the stored states satisfy the community's authentication config. An
     * empty login id or community id gives false after a debug log.
     */
    public static boolean isCertified(Context context) {
        String userId = PrefsStore.getLoginId(context);
        String communityId = PrefsStore.getCommunityId(context);
        if (TextUtils.isEmpty(userId)) {
            Log.d(LOG_TAG, "checkIsCertification: userId is empty");
            return false;
        }

        if (TextUtils.isEmpty(communityId)) {
            Log.d(LOG_TAG, "checkIsCertification: communityID is empty");
            return false;
        }

        // The config is keyed by community id, and the two states are keyed by login id.
        int configType = AppPrefs.getAuthenticationConfig(communityId);
        int iconfirmState = AppPrefs.getIdentityCertification(userId);
        int econfirmState = AppPrefs.getPhoneCertification(userId);

        // configType 0 accepts either iconfirmState 1 or econfirmState 2, configType 1 needs
        // iconfirmState 1, configType 2 needs econfirmState 2, and any other configType gives
        // false. Example: config 0 with states 0 and 2 gives true, while config 1 with the same
        // states gives false.
        if (configType == 0 && (iconfirmState == 1 || econfirmState == 2)) {
            return true;
        } else if (configType == 1 && iconfirmState == 1) {
            return true;
        } else if (configType == 2 && econfirmState == 2) {
            return true;
        } else {
            return false;
        }
    }

    // 跳转，确认信息
    public static void gotoCertification(Context context) {
        // Same early exits as isCertified: with an empty login id or community id nothing is
        // started, and the caller gets no screen and no error, only a debug log.
        String userId = PrefsStore.getLoginId(context);
        String communityId = PrefsStore.getCommunityId(context);
        if (TextUtils.isEmpty(userId)) {
            Log.d(LOG_TAG, "gotoCertification: userId is empty");
            return;
        }

        if (TextUtils.isEmpty(communityId)) {
            Log.d(LOG_TAG, "gotoCertification: communityID is empty");
            return;
        }

        int configType = AppPrefs.getAuthenticationConfig(communityId);
        int iconfirmState = AppPrefs.getIdentityCertification(userId);
        int econfirmState = AppPrefs.getPhoneCertification(userId);
        // Branch order matters: both states are tested before configType, so configType decides
        // only when neither state is set. Example: iconfirmState 1 with econfirmState 0 opens
        // PhoneRealNameActivity whatever configType is, while both 0 with configType 1 opens
        // RealnameAddActivity.
        if (iconfirmState == 1 && econfirmState == 2) {
            Intent intentTemp = new Intent(context, RealNameSuccessActivity.class);
            intentTemp.putExtra("flag", "show_success");
            context.startActivity(intentTemp);
        } else if (iconfirmState == 1) {
            context.startActivity(new Intent(context, PhoneRealNameActivity.class));
        } else if (econfirmState == 2) {
            context.startActivity(new Intent(context, RealnameAddActivity.class));
        } else if (configType == 1) {
            context.startActivity(new Intent(context, RealnameAddActivity.class));
        } else {
            // configType==2, configType==otherNumber
            context.startActivity(new Intent(context, PhoneRealNameActivity.class));
        }
    }

    /**
     * True when the stored guide step is 3 or more, or when the has-house flag is set; otherwise
     * false. Unlike the two methods above, it passes the login id to AppPrefs as read, with no
     * empty check and no community id.
     */
    public static boolean needsRealname(Context context) {
        String userId = PrefsStore.getLoginId(context);
        int confirmState = AppPrefs.getGuideStep(userId);
        boolean flagServiceCert = AppPrefs.isHasHouse(userId);
        if (confirmState >= 3) {
            return true;
        } else if (flagServiceCert) {
            return true;
        } else {
            return false;
        }
    }
}
