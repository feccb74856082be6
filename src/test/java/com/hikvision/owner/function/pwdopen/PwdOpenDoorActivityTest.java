/*
 * Exercises the dynamic door password screen: asking the server for a six-digit code, regenerating
 * it, keeping code and countdown when the screen is closed and opened again, and showing a retry
 * row when the server refuses. Each shown code is compared with the last entry of the server's
 * doorCodes list.
 */
package com.hikvision.owner.function.pwdopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.owner.R;
import com.hikvision.owner.function.pwdopen.opener.DynamicPwdManager;
import com.hikvision.owner.support.Stand;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PwdOpenDoorActivityTest {
    private StandInServer server;

    @Before
    public void logIn() {
        // Resets DynamicPwdManager before each test; the reopen check in the first test shows a
        // code outlives its activity, so without this a code could carry into the next test.
        DynamicPwdManager.destroyInstance();
        server = Stand.start();
        server.state().tokens.put("tk", "u1");
        Context c = RuntimeEnvironment.getApplication();
        PrefsStore.setToken(c, "tk");
        PrefsStore.setUserId(c, "u1");
        PrefsStore.setCommunityId(c, "c1");
    }

    /**
     * Joins the texts of the six digit views in order; the result has length 6 once each view
     * holds one digit.
     */
    private static String shown(PwdOpenDoorActivity a) {
        StringBuilder sb = new StringBuilder();
        for (int id : new int[]{R.id.tv_num1, R.id.tv_num2, R.id.tv_num3, R.id.tv_num4, R.id.tv_num5, R.id.tv_num6})
            sb.append(((TextView) a.findViewById(id)).getText());
        return sb.toString();
    }

    /**
     * Takes the last issued code; the key dynacmicCode is spelled as the server stores it.
     */
    private String issued() {
        JsonArray codes = server.state().seed.getAsJsonArray("doorCodes");
        return codes.get(codes.size() - 1).getAsJsonObject().get("dynacmicCode").getAsString();
    }

    @Test
    public void generatesRegeneratesAndKeepsCountdownAcrossReopen() {
        ActivityController<PwdOpenDoorActivity> ctl = Robolectric.buildActivity(PwdOpenDoorActivity.class).setup();
        PwdOpenDoorActivity a = ctl.get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_generate_password).getVisibility());
        a.findViewById(R.id.tv_generate_password).performClick();
        // Waits for both the code panel and all six digits, since the panel can show before the
        // digits arrive.
        Stand.await(() -> a.findViewById(R.id.v_dynamic_pwd).getVisibility() == View.VISIBLE && shown(a).length() == 6);
        String first = shown(a);
        assertEquals(issued(), first);
        assertEquals("有效时间: 5分钟", ((TextView) a.findViewById(R.id.tv_countdown_time)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.tv_countdown_time_tip)).getText().toString().startsWith("剩余时间: "));

        a.findViewById(R.id.tv_regenerate_dynamic_password).performClick();
        Stand.await(() -> !shown(a).equals(first));
        assertEquals(issued(), shown(a));
        // After regeneration the server still holds one code, so a new code replaces the old one
        // rather than adding to it.
        assertEquals(1, server.state().seed.getAsJsonArray("doorCodes").size());

        String second = shown(a);
        // Full teardown of the first screen; the new instance must show the same code with its
        // countdown and no generate button.
        ctl.pause().stop().destroy();
        PwdOpenDoorActivity again = Robolectric.buildActivity(PwdOpenDoorActivity.class).setup().get();
        assertEquals(second, shown(again));
        assertEquals(View.GONE, again.findViewById(R.id.tv_generate_password).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.v_countdown_circle).getVisibility());
    }

    @Test
    public void refusedRequestShowsRetryRow() {
        // With no known token the server refuses the request, which must show the retry row and no
        // code panel.
        server.state().tokens.clear();
        PwdOpenDoorActivity a = Robolectric.buildActivity(PwdOpenDoorActivity.class).setup().get();
        a.findViewById(R.id.tv_generate_password).performClick();
        Stand.await(() -> a.findViewById(R.id.tv_regenerate_password).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.v_dynamic_pwd).getVisibility());
        // Only requires the generate button not to be visible, so GONE and INVISIBLE both pass.
        assertNotEquals(View.VISIBLE, a.findViewById(R.id.tv_generate_password).getVisibility());
    }
}
