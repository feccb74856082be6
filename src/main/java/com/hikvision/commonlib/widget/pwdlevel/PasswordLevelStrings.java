/*
 * Holds the numeric password levels 1 to 4, which PasswordLevel uses as strengths, and their
 * display texts, read once from the application's resources when the class loads.
 */
package com.hikvision.commonlib.widget.pwdlevel;

import android.content.res.Resources;

import com.hikvision.commonlib.R;
import com.hikvision.commonlib.base.BaseApp;

/**
 * Description: 密码安全级别的文字说明
 */


public class PasswordLevelStrings {

    public static final int LEVEL_DANGEROUS = 1;
    public static final int LEVEL_LOW = 2;
    public static final int LEVEL_MID = 3;
    public static final int LEVEL_HIGH = 4;

    /**
     * Loading this class calls BaseApp.getApplication(), so the application must already exist;
     * being static final, the texts keep the language in effect at load time.
     */
    public static final Resources RESOURCES = BaseApp.getApplication().getResources();
    public static final String DANGEROUS_TEXT = RESOURCES.getString(R.string.pswd_level_dangerous);
    public static final String LOW_TEXT = RESOURCES.getString(R.string.pswd_level_low);
    public static final String MID_TEXT = RESOURCES.getString(R.string.pswd_level_mid);
    public static final String HIGH_TEXT = RESOURCES.getString(R.string.pswd_level_high);
}
