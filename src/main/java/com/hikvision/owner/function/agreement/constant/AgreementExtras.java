/*
 * Holds the Intent extra keys that AgreementActivity reads for the username and password, plus an
 * integer default.
 */
package com.hikvision.owner.function.agreement.constant;

/**
 *    协议信息常量类
 */

public class AgreementExtras {

    public static final String EXTRA_USERNAME = "username";

    public static final String EXTRA_PASSWORD = "password";

    public static final int DEFAULT_TYPE = 1;
}
