/*
 * Opens the real-name detail screen for a logged-in resident and checks that it fills the name and
 * number fields from the record of user u1 on the StandInServer. The number is seeded on that
 * record before the activity is built, and the test waits for the number field to fill before
 * asserting.
 */
package com.hikvision.owner.function.realname;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.hikvision.owner.R;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RealnameDetailActivityTest {

    @Test
    public void showsTheCertifiedNameAndNumber() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        // The number is written to the server record before the activity exists, so the first load
        // already returns it. This screen is expected to show it in full, with no masking.
        server.state().userById("u1").addProperty("papersNumber", "110101199001011234");
        Application app = RuntimeEnvironment.getApplication();

        RealnameDetailActivity a = Robolectric.buildActivity(RealnameDetailActivity.class, new Intent(app, RealnameDetailActivity.class)).setup().get();
        TextView number = a.findViewById(R.id.tvNumber);
        // Only the number field is waited on; the name is asserted straight after it without a
        // second wait.
        Stand.await(() -> number.getText().length() > 0);
        assertEquals("张三", ((TextView) a.findViewById(R.id.tvName)).getText().toString());
        assertEquals("110101199001011234", number.getText().toString());
    }
}
