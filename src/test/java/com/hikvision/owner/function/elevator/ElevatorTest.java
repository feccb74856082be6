/*
 * Robolectric tests for the lift-calling flow: picking a room on SelectRoomAct, then choosing
 * floors on CallElevatorActivity and sending the call. Each test starts a fresh server with
 * Stand.start() and signs a resident in through LoggedIn before any activity is built, so the
 * screens load their rooms and floors from that server. The assertions read three places: the UI,
 * the server's seed JSON where calls are recorded, and AppPrefs where the start floor is kept per
 * room id.
 */
package com.hikvision.owner.function.elevator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.owner.R;
import com.hikvision.owner.function.elevator.callelevator.CallElevatorActivity;
import com.hikvision.owner.function.elevator.selectroom.SelectRoomAct;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ElevatorTest {
    private StandInServer server;

    @Before
    public void logIn() {
        server = Stand.start();
        LoggedIn.resident(server);
    }

    /**
     * Builds the launch intent for CallElevatorActivity with the "unitid" and "roomid" extras, the
     * same keys the first test checks on the intent SelectRoomAct starts.
     */
    private static Intent room(String unitId, String roomId) {
        return new Intent(RuntimeEnvironment.getApplication(), CallElevatorActivity.class)
                .putExtra("unitid", unitId).putExtra("roomid", roomId);
    }

    private static String text(CallElevatorActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Opens the floor dialog from the row with view id row, taps the dialog list item at adapter
     * position pos, and returns once the dialog is gone.
     */
    private static void pickFloor(CallElevatorActivity a, int row, int pos) {
        // The floors come from the server after the screen opens; until then a tap only tells so.
        Stand.await(() -> {
            a.findViewById(row).performClick();
            // Idling the main looper lets the dialog fragment transaction commit, so the tag
            // lookup can see it within the same poll.
            shadowOf(Looper.getMainLooper()).idle();
            return a.getSupportFragmentManager().findFragmentByTag("floorsDialog") != null;
        });
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("floorsDialog");
        // The fragment has a view only after it is shown, so the list lookup must wait for it.
        Stand.await(() -> d.getView() != null);
        ListView lv = d.getView().findViewById(R.id.lv_items);
        lv.performItemClick(null, pos, pos);
        // Waiting for the tag to vanish makes sure the pick has been applied and the dialog
        // dismissed before the caller taps the next row.
        Stand.await(() -> a.getSupportFragmentManager().findFragmentByTag("floorsDialog") == null);
    }

    @Test
    public void picksTheRoomAndOpensTheCallScreen() {
        // The seeded resident has one room, so the list is awaited until it holds one row. Tapping
        // that row must start CallElevatorActivity with its unit and room ids and finish the
        // picker.
        SelectRoomAct a = Robolectric.buildActivity(SelectRoomAct.class).setup().get();
        ListView lv = a.findViewById(R.id.listView);
        Stand.await(() -> lv.getAdapter().getCount() == 1);
        lv.performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CallElevatorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u1-1", next.getStringExtra("unitid"));
        assertEquals("r1-1-101", next.getStringExtra("roomid"));
        assertEquals(true, a.isFinishing());
    }

    @Test
    public void callsTheLiftBetweenSwappedFloors_andRemembersThem() {
        CallElevatorActivity a = Robolectric.buildActivity(CallElevatorActivity.class, room("u1-1", "r1-1-101")).setup().get();
        // The assertions that follow show that position 0 picks -1层 and position 4 picks 4层.
        pickFloor(a, R.id.atfloor_ll, 0);
        pickFloor(a, R.id.tofloor_ll, 4);
        assertEquals("-1层", text(a, R.id.atfloor));
        // uptodown swaps the two floors, which is why the call below goes from 4 to -1.
        a.findViewById(R.id.uptodown).performClick();
        assertEquals("4层", text(a, R.id.atfloor));
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.call).performClick();
        // The server appends each call to the seed's "liftCalls" array; holding that array lets
        // the test poll its size until the request lands.
        JsonArray calls = server.state().seed.getAsJsonArray("liftCalls");
        Stand.await(() -> calls.size() == 1);
        JsonObject call = calls.get(0).getAsJsonObject();
        assertEquals("4", call.get("sourceFloor").getAsString());
        assertEquals("-1", call.get("targetFloor").getAsString());
        assertEquals("u1-1", call.get("unitId").getAsString());
        Stand.await(() -> "呼梯成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful call the start floor is stored under the room id, so a new screen for
        // the same room shows both floors without any picking.
        assertEquals(4, AppPrefs.getAtFloor("r1-1-101"));

        CallElevatorActivity again = Robolectric.buildActivity(CallElevatorActivity.class, room("u1-1", "r1-1-101")).setup().get();
        assertEquals("4层", text(again, R.id.atfloor));
        assertEquals("-1层", text(again, R.id.tofloor));
    }

    @Test
    public void refusedCallOffersRetry() {
        CallElevatorActivity a = Robolectric.buildActivity(CallElevatorActivity.class, room("u1-1", "r1-1-101")).setup().get();
        pickFloor(a, R.id.atfloor_ll, 1);
        pickFloor(a, R.id.tofloor_ll, 2);
        // Removing the unit from the seed's "floors" after the picks makes the server refuse the
        // call. The button then switches to the retry label and the toast carries the server's
        // reason.
        server.state().seed.getAsJsonObject("floors").remove("u1-1");
        a.findViewById(R.id.call).performClick();
        Stand.await(() -> "重新呼梯".equals(text(a, R.id.call)));
        assertEquals("呼梯失败： 该单元没有电梯", ShadowToast.getTextOfLatestToast());
        // Unlike the successful call above, this refused one must leave AppPrefs returning -18 for
        // the room.
        assertEquals(-18, AppPrefs.getAtFloor("r1-1-101"));
    }
}
