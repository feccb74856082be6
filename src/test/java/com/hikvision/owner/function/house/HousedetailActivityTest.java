/*
 * Drives HousedetailActivity, PeopledetailActivity, ResubmitActivity and HouseCallRuleActivity
 * under Robolectric against the StandInServer from HouseActivityTest.certified(). Each test reads
 * or edits that server's seed JSON to set up a case, or to check what a screen sent. Robolectric
 * does not launch started screens, so each test captures the intent a click started with
 * shadowOf(...).getNextStartedActivity() and builds the next screen from it by hand. The main
 * looper is idled before submits so posted UI work has run, and pick opens a row's bottom list and
 * taps one item by position.
 */
package com.hikvision.owner.function.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hikvision.commonlib.widget.edittext.OptionItemView;
import com.hikvision.owner.R;
import com.hikvision.owner.function.house.housedetail.HousedetailActivity;
import com.hikvision.owner.function.house.peopledetail.PeopledetailActivity;
import com.hikvision.owner.function.house.resubmit.ResubmitActivity;
import com.hikvision.owner.function.login.bean.CommunityResObj;
import com.hikvision.owner.function.house.rule.HouseCallRuleActivity;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.simple.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInServer;

/** The older house screens, reachable through the manifest only: members and the owner's edit of one, call rules. */
@RunWith(RobolectricTestRunner.class)
public class HousedetailActivityTest {

    @Test
    public void ownerEditsMemberAndListReloads() {
        StandInServer server = HouseActivityTest.certified();
        // The roomId extra picks the room to list; r1-1-101 is the seeded room whose inhabitants
        // produce the three rows awaited below.
        HousedetailActivity house = Robolectric.buildActivity(HousedetailActivity.class,
                new Intent().putExtra("roomId", "r1-1-101")).setup().get();
        LinearLayout members = house.findViewById(R.id.list_body);
        // The rows appear only after the room request returns, so the count is awaited rather than
        // read straight after setup().
        Stand.await(() -> members.getChildCount() == 3);
        assertEquals("审核通过", ((TextView) house.findViewById(R.id.house_check_state)).getText().toString());

        // Index 1 is the second seeded inhabitant, the same entry read back later through
        // inhabitants.get(1).
        members.getChildAt(1).performClick();
        PeopledetailActivity person = Robolectric.buildActivity(PeopledetailActivity.class,
                shadowOf(house).getNextStartedActivity()).setup().get();
        EditText name = person.findViewById(R.id.tv_name);
        // The name field is filled by the detail request, so the edit waits for the seeded name;
        // typing earlier would race with that fill.
        Stand.await(() -> "李四".equals(name.getText().toString()));
        name.setText("李思");
        // Idling runs whatever the edit posted to the main thread before submit reads the form.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        person.findViewById(R.id.submit).performClick();
        Stand.await(person::isFinishing);
        // The seed itself is checked, so the new name must have reached the server and not only
        // the form.
        JsonObject lisi = server.state().seed.getAsJsonArray("inhabitants").get(1).getAsJsonObject();
        assertEquals("李思", lisi.get("inhabitantName").getAsString());
        // After the edit the list must still hold three rows with the new name at index 1, so the
        // reload replaced its rows instead of appending.
        Stand.await(() -> members.getChildCount() == 3
                && "李思".equals(((TextView) members.getChildAt(1).findViewById(R.id.peoplname)).getText().toString()));
    }

    @Test
    public void memberWithoutCheckInDateShowsBlankDates() {
        StandInServer server = HouseActivityTest.certified();
        // The added inhabitant has no check-in or birthday fields at all and is appended after the
        // three seeded ones, so it becomes row index 3.
        server.state().seed.getAsJsonArray("inhabitants").add(JsonParser.parseString("{\"personnelRoomId\":\"pr9\",\"roomId\":\"r1-1-101\","
                + "\"userId\":\"p9\",\"inhabitantName\":\"赵九\",\"mobile\":\"13900000009\",\"personnelType\":3,\"auditState\":1}"));
        HousedetailActivity house = Robolectric.buildActivity(HousedetailActivity.class,
                new Intent().putExtra("roomId", "r1-1-101")).setup().get();
        LinearLayout members = house.findViewById(R.id.list_body);
        Stand.await(() -> members.getChildCount() == 4);
        // With no date, the row keeps its label prefix and nothing follows it.
        assertEquals("入住时间：", ((TextView) members.getChildAt(3).findViewById(R.id.tv_time)).getText().toString());

        members.getChildAt(3).performClick();
        PeopledetailActivity person = Robolectric.buildActivity(PeopledetailActivity.class,
                shadowOf(house).getNextStartedActivity()).setup().get();
        EditText name = person.findViewById(R.id.tv_name);
        Stand.await(() -> "赵九".equals(name.getText().toString()));
        // Both date fields on the detail screen stay empty strings when the server sends no dates.
        assertEquals("", ((TextView) person.findViewById(R.id.tv_ruzhushijian)).getText().toString());
        assertEquals("", ((TextView) person.findViewById(R.id.tv_birthday)).getText().toString());
    }

    @Test
    public void memberAddedFromHouseDetailGetsTheBirthdayShown() {
        StandInServer server = HouseActivityTest.certified();
        HousedetailActivity house = Robolectric.buildActivity(HousedetailActivity.class,
                new Intent().putExtra("roomId", "r1-1-101")).setup().get();
        // The add button is clicked only once it is shown, after the room has loaded.
        Stand.await(() -> house.findViewById(R.id.tv_addpeople).isShown());
        house.findViewById(R.id.tv_addpeople).performClick();
        PeopledetailActivity person = Robolectric.buildActivity(PeopledetailActivity.class,
                shadowOf(house).getNextStartedActivity()).setup().get();
        ((EditText) person.findViewById(R.id.tv_name)).setText("赵九");
        ((EditText) person.findViewById(R.id.tv_phone)).setText("13900000009");
        // Position 0 of the document-type list is chosen before the document number is typed.
        pick(person, R.id.rl_zhengjiantype, 0);
        ((EditText) person.findViewById(R.id.tv_zhengjianhaoma)).setText("330108199909090099");
        pick(person, R.id.rl_shenfentype, 1);
        // Opening the check-in picker and confirming it without changes fills the check-in date.
        person.findViewById(R.id.rl_ruzhushijian).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.chain_time_ok).performClick();
        // The birthday is read as the form shows it, before idling and submitting, so it can be
        // compared with what the server stored.
        String shown = ((TextView) person.findViewById(R.id.tv_birthday)).getText().toString();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        person.findViewById(R.id.submit).performClick();
        Stand.await(person::isFinishing);
        JsonArray people = server.state().seed.getAsJsonArray("inhabitants");
        // The new inhabitant is expected as the last element of the seed array.
        JsonObject added = people.get(people.size() - 1).getAsJsonObject();
        assertEquals("赵九", added.get("inhabitantName").getAsString());
        // The form shows the birthday with slashes and the stored value is compared on its first
        // 10 characters after '/' becomes '-', e.g. shown yyyy/MM/dd must equal stored yyyy-MM-dd;
        // a missing birthday yields null and fails the assertion.
        assertEquals(shown.replace('/', '-'), added.has("birthday") ? added.get("birthday").getAsString().substring(0, 10) : null);
    }

    /**
     * A room rejected with auditState 3 is added to user u1, then resubmitted through
     * ResubmitActivity, and the server must set it back to auditState 0.
     */
    @Test
    public void rejectedRoomResubmittedFromOlderScreen() {
        StandInServer server = HouseActivityTest.certified();
        JsonObject rejected = new JsonObject();
        rejected.addProperty("communityId", "c1");
        rejected.addProperty("roomId", "r1-1-102");
        rejected.addProperty("identity", "family");
        rejected.addProperty("orderId", "o2");
        rejected.addProperty("auditState", 3);
        rejected.addProperty("checkInDate", "2025-01-01");
        // Gson adds the JsonObject by reference, so the final assertion on rejected reads the
        // server's in-place update to this same object.
        server.state().userById("u1").getAsJsonArray("rooms").add(rejected);
        ResubmitActivity resubmit = Robolectric.buildActivity(ResubmitActivity.class,
                new Intent().putExtra("roomId", "r1-1-102").putExtra("orderId", "o2")).setup().get();
        TextView state = resubmit.findViewById(R.id.house_check_state);
        // The community event is posted only after the audit-state text has loaded, so the loaded
        // form is what the event acts on.
        Stand.await(() -> state.getText().length() > 0);
        // another community leaves no room of the old one picked
        CommunityResObj.DataBean other = new CommunityResObj.DataBean();
        other.setId("c2");
        // Simple EventBus delivers the bean to the screen's subscriber registered for the
        // chooseCommunity tag.
        EventBus.getDefault().post(other, "chooseCommunity");
        assertEquals("", ((OptionItemView) resubmit.findViewById(R.id.oiv_choose_building_house_num)).getRightText());
        // Resubmitting still completes after the community change cleared the room selection.
        resubmit.findViewById(R.id.tvResubmit).performClick();
        Stand.await(resubmit::isFinishing);
        assertEquals(0, rejected.get("auditState").getAsInt());
    }

    /**
     * Switching off calls for one member must be stored on the server and read back when the rule
     * screen is opened again.
     */
    @Test
    public void callRuleTurnedOffIsStoredAndShownAgain() {
        StandInServer server = HouseActivityTest.certified();
        HousedetailActivity house = Robolectric.buildActivity(HousedetailActivity.class,
                new Intent().putExtra("roomId", "r1-1-101")).setup().get();
        Stand.await(() -> house.findViewById(R.id.phone_call_setting_rl).getVisibility() == View.VISIBLE);
        house.findViewById(R.id.phone_call_setting_rl).performClick();
        // The intent is kept so two separate HouseCallRuleActivity instances can be built from it.
        Intent open = shadowOf(house).getNextStartedActivity();
        LinearLayout rules = Robolectric.buildActivity(HouseCallRuleActivity.class, open).setup().get().findViewById(R.id.list_body);
        Stand.await(() -> rules.getChildCount() == 3);
        // Each row shows the name, two spaces, then the phone with its middle four digits masked,
        // e.g. a 138 number ending 0000 becomes 138****0000.
        assertEquals("张三  138****0000", ((TextView) rules.getChildAt(0)).getText().toString());
        assertEquals("李四  139****0002", ((TextView) rules.getChildAt(1)).getText().toString());
        assertEquals("王五  139****0003", ((TextView) rules.getChildAt(2)).getText().toString());

        // Clicking the second row switches it off; the seed's inhabitants[1] then gains
        // call=false.
        rules.getChildAt(1).performClick();
        JsonObject lisi = server.state().seed.getAsJsonArray("inhabitants").get(1).getAsJsonObject();
        Stand.await(() -> lisi.has("call") && !lisi.get("call").getAsBoolean());
        // A fresh instance built from the same intent must take the state from the server, not
        // from the first instance.
        LinearLayout again = Robolectric.buildActivity(HouseCallRuleActivity.class, open).setup().get().findViewById(R.id.list_body);
        Stand.await(() -> again.getChildCount() == 3);
        // Only the clicked row is off; the first one stays checked.
        assertFalse(((CompoundButton) again.getChildAt(1)).isChecked());
        assertTrue(((CompoundButton) again.getChildAt(0)).isChecked());
    }

    /** Opens the bottom list of the row and taps its item at pos. */
    private static void pick(PeopledetailActivity person, int row, int pos) {
        person.findViewById(row).performClick();
        // Idling commits the dialog fragment and creates its view before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The list dialog is found under a tag equal to PeopledetailActivity's class name.
        DialogFragment list = (DialogFragment) person.getSupportFragmentManager().findFragmentByTag(PeopledetailActivity.class.getName());
        ((ListView) list.getView().findViewById(R.id.lv_items)).performItemClick(null, pos, pos);
        // Idling again lets the item click update the form before the caller's next step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
