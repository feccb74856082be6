/*
 * Pins the strength levels of PasswordChecker and the output format of CommonUtils.sha256. The
 * cases show that a short password, one equal to the user name and a letters-only one all rate
 * DANGEROUS. Among eight-character passwords, each added character kind raises the level by one:
 * lowercase with digits, then uppercase, then a symbol.
 */
package com.hikvision.commonlib;

import static org.junit.Assert.assertEquals;

import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.widget.pwdlevel.PasswordChecker;
import com.hikvision.commonlib.widget.pwdlevel.PasswordLevelView.PasswordLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordRulesTest {
    @Test
    public void levelsCountCharacterKindsAfterTheBasicRules() {
        PasswordChecker checker = PasswordChecker.getInstance();
        assertEquals(PasswordLevel.DANGEROUS, checker.getPasswordLevel("u", "Ab1!"));
        assertEquals(PasswordLevel.DANGEROUS, checker.getPasswordLevel("Abcd1234", "Abcd1234"));
        assertEquals(PasswordLevel.DANGEROUS, checker.getPasswordLevel("u", "abcdefgh"));
        assertEquals(PasswordLevel.LOW, checker.getPasswordLevel("u", "abcd1234"));
        assertEquals(PasswordLevel.MID, checker.getPasswordLevel("u", "Abcd1234"));
        assertEquals(PasswordLevel.HIGH, checker.getPasswordLevel("u", "Abcd123!"));
    }

    @Test
    public void passwordsAreSentAsLowercaseSha256Hex() {
        // 64 lowercase hex characters, which is a 32-byte digest.
        assertEquals("f8aa14da2301e201e817f5b8667a36bb40c8ca49da69b3470a74d0f4ec194961",
                CommonUtils.sha256("Abc12345"));
    }
}
