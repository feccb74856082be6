/*
 * Exercises the resident list against a seeded server: paging, recycling of the delete button, the
 * house filter and long-press deletion. Setup gives user u1 a second room, r1-1-102, and adds 20
 * copies of the second inhabitant to that room. That makes 23 people, of whom the list first shows
 * 20 and a scroll reveals all 23. Steps must run in this order: the delete check relies on the
 * first-room filter leaving exactly the three original inhabitants, with the deleted one second.
 */
package com.hikvision.owner.function.addpeople;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hikvision.owner.R;
import com.hikvision.owner.function.addpeople.list.PeopleListActivity;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PeopleListActivityTest {

    @Test
    public void listFiltersLoadsMoreAndDeletesByLongPress() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        // The extra room entry is added to u1 before the screen opens, so the house menu and the
        // unfiltered list include r1-1-102.
        JsonObject room = new JsonObject();
        room.addProperty("communityId", "c1");
        room.addProperty("roomId", "r1-1-102");
        room.addProperty("identity", "owner");
        server.state().userById("u1").getAsJsonArray("rooms").add(room);
        JsonArray people = server.state().seed.getAsJsonArray("inhabitants");
        // Each copy gets a distinct personnelRoomId, x0 to x19, and room r1-1-102, so none of them
        // shows under the first room's filter.
        for (int i = 0; i < 20; i++) {
            JsonObject p = people.get(1).getAsJsonObject().deepCopy();
            p.addProperty("personnelRoomId", "x" + i);
            p.addProperty("roomId", "r1-1-102");
            people.add(p);
        }

        PeopleListActivity list = Robolectric.buildActivity(PeopleListActivity.class).setup().get();
        SwipeMenuRecyclerView rows = list.findViewById(R.id.rv_people);
        // Counts adapter items, so 20 means the first load finished, whether or not the rows are
        // laid out.
        Stand.await(() -> count(rows) == 20);
        rows.layout(0, 0, 1000, 100000);
        // Calling the scroll callbacks directly stands for a drag (state 1) followed by a
        // one-pixel scroll, which is what makes the list fetch the rest; 20 + 3 = 23.
        rows.onScrollStateChanged(1);
        rows.onScrolled(0, 1);
        Stand.await(() -> count(rows) == 23);

        // a row shown with its delete button and then reused for another person shows none
        rows.layout(0, 0, 1000, 400);
        // The first row is long-pressed to show its delete button. The list then scrolls in
        // 50-pixel steps, at most 100 times, until that view is attached at a later adapter
        // position, that is, reused for another person.
        View first = rows.getChildAt(0);
        first.performLongClick();
        for (int i = 0; i < 100 && (first.getParent() == null || rows.getChildAdapterPosition(first) == 0); i++) {
            rows.scrollBy(0, 50);
        }
        assertTrue(rows.getChildAdapterPosition(first) > 0);
        // The reused view must have its delete area hidden again, even though it was shown for the
        // earlier row.
        assertEquals(View.GONE, first.findViewById(R.id.fl_people_delete).getVisibility());
        // Returning to the top keeps the next steps from depending on the scroll position left
        // behind.
        rows.scrollToPosition(0);

        // only the first room's residents
        list.findViewById(R.id.ll_house_select).performClick();
        ((ListView) list.findViewById(R.id.lv_house_menu)).performItemClick(null, 1, 1);
        // Menu item 1 selects the first room, and the status label shows that room's name before
        // the list refetches.
        assertEquals("1栋1单元101", ((TextView) list.findViewById(R.id.tv_house_status)).getText().toString());
        Stand.await(() -> count(rows) == 3);
        rows.layout(0, 0, 1000, 100000);
        // After a tall layout, child 1 is the second resident: the one whose type and long-press
        // delete are checked.
        View lisi = rows.getChildAt(1);
        assertEquals("家属", ((TextView) lisi.findViewById(R.id.tv_people_type)).getText().toString());
        assertEquals("待审核", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_people_status)).getText().toString());

        // A long press shows the row's delete button; its click opens a confirm dialog whose yes
        // button carries the checked text.
        lisi.performLongClick();
        lisi.findViewById(R.id.fl_people_delete).performClick();
        TextView yes = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes);
        assertEquals("确定", yes.getText().toString());
        yes.performClick();
        Stand.await(() -> count(rows) == 2);
        // 23 entries minus the deleted one leaves 22, and no remaining entry may carry pr2, the
        // personnelRoomId of the removed row.
        assertEquals(22, people.size());
        for (int i = 0; i < people.size(); i++) {
            assertTrue(!"pr2".equals(people.get(i).getAsJsonObject().get("personnelRoomId").getAsString()));
        }
    }

    /**
     * Uses the adapter's item count, not attached children, so rows outside the laid-out area
     * still count.
     */
    private static int count(SwipeMenuRecyclerView rows) {
        return rows.getOriginAdapter().getItemCount();
    }
}
