/*
 * Holds push-messaging permission names as static final String constants in the nested
 * PushPermissions class. Because they are compile-time constants, their values are copied into the
 * code that references them.
 */
package com.hikvision.owner;

public final class PermissionConstants {

    public static final class PushPermissions {
        public static final String PROCESS_PUSH_MSG = "com.hikvision.owner.permission.PROCESS_PUSH_MSG";
        public static final String MESSAGE = "com.hikvision.owner.push.permission.MESSAGE";
        public static final String C2D_MESSAGE = "com.hikvision.owner.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.hikvision.owner.permission.MIPUSH_RECEIVE";
        public static final String GETUI_SERVICE = "getui.permission.GetuiService.com.hikvision.owner";

    }
}
