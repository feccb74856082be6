/*
 * Walks the password change screen through three attempts in one test. A weak new password is
 * refused on the device with the pswd_necessary message. A wrong old password is refused by the
 * server. The correct old password then saves the new hash and sends the user to LoginActivity.
 * The text fields are reused between attempts, so each step changes only the field it needs.
 */
package com.hikvision.owner.function.userinfo.changepwd;

import static com.hikvision.owner.function.userinfo.changeuserinfo.ChangeUserInfoActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.hikvision.commonlib.base.BaseApp;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.function.login.LoginActivity;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {

    @Test
    public void weakRefusedWrongOldRefusedThenChangedAndBackToLogin() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        // Stored before the activity is built so the screen starts with this phone as the login
        // id.
        PrefsStore.setLoginId(BaseApp.getApplication(), "13800000000");
        ChangePwdActivity act = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        TextView old = act.findViewById(R.id.oldpwd), pwd = act.findViewById(R.id.newpwd), again = act.findViewById(R.id.newpwd2);
        old.setText("Abc12345");
        pwd.setText("123456");
        again.setText("123456");
        tap(act.findViewById(R.id.tv_toolbar_right));
        // Idling lets the toast post; this refusal needs no server wait.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(act.getString(R.string.pswd_necessary), ShadowToast.getTextOfLatestToast());

        old.setText("Abc99999");
        pwd.setText("Xyz_98765");
        again.setText("Xyz_98765");
        tap(act.findViewById(R.id.tv_toolbar_right));
        Stand.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Only the old password changes; both new-password fields still hold Xyz_98765 from the
        // previous attempt.
        old.setText("Abc12345");
        tap(act.findViewById(R.id.tv_toolbar_right));
        Stand.await(act::isFinishing);
        // The server keeps the SHA-256 hash of the new password, not the plain text.
        assertEquals(CommonUtils.sha256("Xyz_98765"), server.state().userById("u1").get("password").getAsString());
        assertEquals(LoginActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
