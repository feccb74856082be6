/*
 * Checks the my-rooms list for user u1, logged in through token tk. The single room shows as one
 * combined label. Opening the row's swipe menu and tapping edit brings up no confirm dialog and
 * keeps the room. Tapping delete and confirming removes the room on the server and from the list.
 * withText searches the row depth-first for a TextView with exact text, so the menu buttons are
 * found by their labels.
 */
package com.hikvision.owner.function.building.mybuildings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.owner.R;
import com.hikvision.owner.support.Stand;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChangeBuildingActivityTest {
    /**
     * Returns the first match in depth-first order, checking a view before its children, or null
     * if none matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    @Test
    public void listsMyRoomsAndDeletesOne() {
        StandInServer server = Stand.start();
        server.state().tokens.put("tk", "u1");
        Context ctx = RuntimeEnvironment.getApplication();
        PrefsStore.setToken(ctx, "tk");
        PrefsStore.setUserId(ctx, "u1");
        ChangeBuildingActivity a = Robolectric.buildActivity(ChangeBuildingActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_device);
        // One child view means the single seeded room for u1 has loaded and been bound.
        Stand.await(() -> list.getChildCount() == 1);
        assertEquals("张三-13800000000--示例花园   业主", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        SwipeMenuLayout row = (SwipeMenuLayout) list.getChildAt(0);
        // Opening the right menu with duration 0 and then calling computeScroll once settles it at
        // once, so its buttons are in place to click.
        row.smoothOpenRightMenu(0);
        row.computeScroll();
        ((View) withText(row, "编辑").getParent()).performClick();
        shadowOf(getMainLooper()).idle();
        // No dialog_tv_yes view shows that edit did not bring up the delete confirmation, and u1
        // still has its one room.
        assertNull(a.findViewById(R.id.dialog_tv_yes));
        assertEquals(1, server.state().userById("u1").getAsJsonArray("rooms").size());

        // The menu is opened again the same way before the delete tap.
        row.smoothOpenRightMenu(0);
        row.computeScroll();
        ((View) withText(row, "删除").getParent()).performClick();
        shadowOf(getMainLooper()).idle();
        a.findViewById(R.id.dialog_tv_yes).performClick();
        // Both the server's rooms and the list must be empty, which shows the screen refreshed
        // after the delete.
        Stand.await(() -> server.state().userById("u1").getAsJsonArray("rooms").size() == 0 && list.getChildCount() == 0);
    }
}
