/*
 * Checks that when the server no longer accepts the login, the room picker shows its empty view
 * and toasts the server's message followed by the status code.
 */
package com.hikvision.owner.function.visit.chooseroom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.hikvision.owner.R;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChooseRoomActTest {

    @Test
    public void anExpiredLoginShowsTheServersMessageThenItsCode() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        // With every token dropped, the logged-in session is rejected on the picker's first
        // request.
        server.state().tokens.clear();
        ChooseRoomAct picker = Robolectric.buildActivity(ChooseRoomAct.class).setup().get();
        Stand.await(() -> picker.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        // The toast joins the message and the code with no separator.
        assertEquals("登录已过期401", ShadowToast.getTextOfLatestToast());
    }
}
