/*
 * Checks the suggestion type screen for a logged-in resident on the Stand server. With a single
 * room, the room is filled in by itself and next starts the suggestion form with that room and the
 * default type. After a second room is added, nothing is chosen, next only shows a toast, and
 * picking the second room in the chooser plus the second type button passes that room, its person
 * type and the other type on to the form.
 */
package com.hikvision.owner.function.suggestion.selecttype;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.owner.R;
import com.hikvision.owner.function.suggestion.chooseroom.ChooseRoomActivity;
import com.hikvision.owner.function.suggestion.suggestion.SuggestionActivity;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SelectTypeActivityTest {

    /** ButterKnife re-enables clicks through the main looper; let it before the next test. */
    @After
    public void enableClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyRoomIsPickedByItself() {
        LoggedIn.resident(Stand.start());
        SelectTypeActivity activity = Robolectric.buildActivity(SelectTypeActivity.class).setup().get();
        TextView namePhone = activity.findViewById(R.id.name_phone), room = activity.findViewById(R.id.roominfo);
        // Name, phone and room arrive from the server asynchronously, so wait until both views
        // hold text rather than reading a half-filled screen.
        Stand.await(() -> namePhone.getText().length() > 0 && room.getText().toString().startsWith("示例花园"));
        assertEquals("张三 13800000000", namePhone.getText().toString());
        assertEquals("示例花园 1栋1单元101", room.getText().toString());

        activity.findViewById(R.id.nextstep).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuggestionActivity.class.getName(), next.getComponent().getClassName());
        // The room is passed on as JSON in the CURRENT_ROOM extra and parsed back here to check
        // its id.
        assertEquals("r1-1-101", ChooseRoomBean.parseObject(next.getStringExtra(ChooseRoomBean.CURRENT_ROOM)).getRoomId());
        // A default of -1 makes a missing type extra fail this comparison.
        assertEquals(SelectTypeActivity.SUGGESTION_TYPE_DEFAULT, next.getIntExtra("type", -1));
    }

    @Test
    public void pickRoomAndTypeAmongSeveral() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        JsonObject second = new JsonObject();
        second.addProperty("communityId", "c1");
        second.addProperty("roomId", "r1-1-102");
        second.addProperty("identity", "tenant");
        // Adds a second room for user u1 as tenant, so the screen sees two rooms and does not pick
        // one itself.
        server.state().userById("u1").getAsJsonArray("rooms").add(second);
        SelectTypeActivity activity = Robolectric.buildActivity(SelectTypeActivity.class).setup().get();
        TextView namePhone = activity.findViewById(R.id.name_phone);
        Stand.await(() -> namePhone.getText().length() > 0);
        activity.findViewById(R.id.nextstep).performClick();
        // Idle the main looper so any posted toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂无房屋", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.roominfo_ll).performClick();
        // The chooser is started for a result; the same intent is used both to build the chooser
        // and to deliver its answer back.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        ChooseRoomActivity chooser = Robolectric.buildActivity(ChooseRoomActivity.class, pick.intent).setup().get();
        RecyclerView rooms = chooser.findViewById(R.id.roomlist);
        Stand.await(() -> rooms.getAdapter().getItemCount() == 2);
        // Creates and binds the row holder for position 1 directly, then clicks it, choosing the
        // second room without laying out the list.
        RecyclerView.ViewHolder row = rooms.getAdapter().createViewHolder(rooms, 0);
        rooms.getAdapter().bindViewHolder(row, 1);
        row.itemView.performClick();
        // Hands the chooser's result code and intent to the type screen as if the chooser had
        // returned on its own.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("示例花园 1栋1单元102", ((TextView) activity.findViewById(R.id.roominfo)).getText().toString());

        activity.findViewById(R.id.btn2).performClick();
        activity.findViewById(R.id.nextstep).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        ChooseRoomBean room = ChooseRoomBean.parseObject(next.getStringExtra(ChooseRoomBean.CURRENT_ROOM));
        assertEquals("r1-1-102", room.getRoomId());
        // The tenant room from above arrives with person type 2.
        assertEquals(2, room.getPersonType());
        assertEquals(SelectTypeActivity.SUGGESTION_TYPE_OTHER, next.getIntExtra("type", -1));
    }
}
