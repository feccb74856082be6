/*
 * Maps stored service type codes to grid entries and writes service configurations to AppPrefs for
 * each community. saveFunctionList splits the server's list in order, sending the first MAX_NORMAL
 * types to the normal list and the rest to more. saveFunctionConfig stores user-edited lists as
 * type strings. getFunctionList rebuilds entries from the stored ids and appends the TYPE_ALL
 * entry, and hasOpendoorPermission checks the stored selection for the remote-open code.
 */
package com.hikvision.owner.function.functionlist;

import com.hikvision.commonlib.model.Selection;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.owner.R;
import com.hikvision.owner.function.main.bean.FunctionListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区服务配置：服务端列表的前七项放在首页，其余放在"更多"；首页末尾总是"全部服务"。
 * 保存在 AppPrefs.setFunctionList 中，版本号为服务端的 serviceVersion。
 */
public class FunctionConfigStore {
    /**
     * Number of services that go to the normal list; for example, 10 services give 7 normal and 3
     * more.
     */
    public static final int MAX_NORMAL = 7;
    /**
     * Sentinel type for the all-services entry, placed outside the real type codes handled in
     * toFunctionInfo.
     */
    public static final int TYPE_ALL = 999;
    /**
     * Service type code for remote door opening; it matches case 15 in toFunctionInfo.
     */
    private static final int TYPE_REMOTE_OPEN = 15;

    public static List<FunctionInfo> getFunctionList(String communityId) {
        // Null when nothing is stored for this community; the result then holds only the TYPE_ALL
        // entry.
        Selection selection = AppPrefs.getFunctionList(communityId);
        List<FunctionInfo> list = toFunctionList(selection == null ? null : selection.getIds());
        // Appended after the stored items, so it is always the last entry and is present even when
        // nothing is stored.
        list.add(toFunctionInfo(TYPE_ALL));
        return list;
    }

    public static void saveFunctionList(String communityId, FunctionListInfo listInfo) {
        List<String> normal = new ArrayList<>();
        List<String> more = new ArrayList<>();
        // A null service list saves two empty lists along with the server version.
        if (listInfo.getAppServiceVOList() != null) {
            // Order is kept: while normal holds fewer than 7 items each type goes there, and every
            // later one goes to more.
            for (FunctionListInfo.FunctionInfo info : listInfo.getAppServiceVOList()) {
                (normal.size() < MAX_NORMAL ? normal : more).add(info.getServiceType());
            }
        }
        AppPrefs.setFunctionList(communityId, listInfo.getServiceVersion(), normal, more);
    }

    public static void saveFunctionConfig(String communityId, String version, List<FunctionInfo> normalList, List<FunctionInfo> moreList) {
        // Converts each list to type strings in order before storing; neither list may be null,
        // since toTypes iterates it directly.
        AppPrefs.setFunctionList(communityId, version, toTypes(normalList), toTypes(moreList));
    }

    /**
     * 小区开通了远程开门
     */
    public static boolean hasOpendoorPermission(String communityId) {
        Selection selection = AppPrefs.getFunctionList(communityId);
        // Checks both the ids and the codes of the stored selection; returns false when nothing is
        // stored.
        return selection != null && (selection.getIds().contains(TYPE_REMOTE_OPEN)
                || selection.getCodes().contains(TYPE_REMOTE_OPEN));
    }

    /**
     * Null types give an empty list; each type, known or not, yields one entry, in the same order.
     */
    public static List<FunctionInfo> toFunctionList(List<Integer> types) {
        List<FunctionInfo> list = new ArrayList<>();
        if (types != null) {
            for (Integer type : types) {
                // Each Integer is auto-unboxed here, so a null element would throw
                // NullPointerException.
                list.add(toFunctionInfo(type));
            }
        }
        return list;
    }

    private static List<String> toTypes(List<FunctionInfo> list) {
        List<String> types = new ArrayList<>();
        for (FunctionInfo info : list) {
            // Stored as decimal strings; for example, type 15 becomes "15".
            types.add(String.valueOf(info.getType()));
        }
        return types;
    }

    private static FunctionInfo toFunctionInfo(int type) {
        // Unknown codes such as 9 or 16 fall through to the default placeholder entry but keep
        // their original type.
        switch (type) {
            case 0: return new FunctionInfo("我的房屋", R.drawable.function_house, type);
            case 1: return new FunctionInfo("住户审核", R.drawable.function_check, type);
            case 2: return new FunctionInfo("蓝牙开门", R.drawable.function_ble, type);
            case 3: return new FunctionInfo("密码开门", R.drawable.function_pwd, type);
            case 4: return new FunctionInfo("视频监控", R.drawable.function_video, type);
            case 5: return new FunctionInfo("访客邀请", R.drawable.function_visit, type);
            case 6: return new FunctionInfo("呼叫电梯", R.drawable.function_elevator, type);
            case 7: return new FunctionInfo("社区公告", R.drawable.function_notice, type);
            case 8: return new FunctionInfo("消息中心", R.drawable.function_message, type);
            case 10: return new FunctionInfo("物业缴费", R.drawable.function_pay, type);
            case 11: return new FunctionInfo("物业电话", R.drawable.function_phone, type);
            case 12: return new FunctionInfo("报事报修", R.drawable.function_repair, type);
            case 13: return new FunctionInfo("智能门锁", R.drawable.function_lock, type);
            case 14: return new FunctionInfo("实名认证", R.drawable.function_realname, type);
            case 15: return new FunctionInfo("远程开门", R.drawable.function_opendoor, type);
            case 17: return new FunctionInfo("人脸录入", R.drawable.function_face, type);
            case 18: return new FunctionInfo("住户登记", R.drawable.function_people, type);
            case 19: return new FunctionInfo("室内机", R.drawable.function_device, type);
            // TYPE_ALL can be a case label because it is a compile-time constant.
            case TYPE_ALL: return new FunctionInfo("全部服务", R.drawable.function_all, type);
            default: return new FunctionInfo("敬请期待", R.drawable.function_none, type);
        }
    }
}
