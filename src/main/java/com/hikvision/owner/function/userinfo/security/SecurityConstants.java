/*
 * Holds string keys for intent extras and a request code that AccountSecurityActivity uses to pass
 * user data and to receive the email result.
 */
package com.hikvision.owner.function.userinfo.security;

public class SecurityConstants {
    public static final String USER_INFO_KEY = "user_info";
    public static final String USER_PHONE_KEY = "user_phone";
    public static final String USER_CODE_KEY = "user_code";
    public static final String LOGOFF_REASON_KEY = "logoff_reason";
    public static final String USER_EMAIL_KEY = "user_email";
    public static final int REQUEST_CODE = 1;
}
