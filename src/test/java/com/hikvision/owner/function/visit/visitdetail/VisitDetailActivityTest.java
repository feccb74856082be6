/*
 * Robolectric tests of the reservation form, opened from the visitor list in three ways: new,
 * viewing an existing one that is then edited, and resubmitting a failed one. Helpers tap views
 * after idling the main looper, read the newest toast after a submit, and set a date and time in
 * the form's picker dialog. Each test fills the form, checks the validation toasts, then submits
 * and reads the record the server saved along with the QR intent the form starts.
 */
package com.hikvision.owner.function.visit.visitdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hikvision.commonlib.base.BaseApp;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.owner.R;
import com.hikvision.owner.function.visit.VisitActivity;
import com.hikvision.owner.function.visit.VisitActivityTest;
import com.hikvision.owner.function.visit.chooseroom.ChooseRoomAct;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VisitDetailActivityTest {

    /** A tap, once ButterKnife's debounce from the previous tap has ended. */
    static void tap(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    private static String submit(Activity form) {
        // The newest toast is returned even if this submit shows none, so a repeated message
        // cannot be told apart from a stale one.
        tap(form, R.id.submit);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks a time in the shared date-time dialog of the field tapped. */
    private static void pick(Activity form, int field, Calendar at) {
        tap(form, field);
        // The newest dialog is the picker this tap opened; its date and time are set directly, and
        // the OK button applies them to the tapped field.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.datepick)).updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) dialog.findViewById(R.id.timepick)).setHour(at.get(Calendar.HOUR_OF_DAY));
        ((TimePicker) dialog.findViewById(R.id.timepick)).setMinute(at.get(Calendar.MINUTE));
        dialog.findViewById(R.id.chain_time_ok).performClick();
    }

    /**
     * Calendar.add carries into the day, month and year, so -1 or 73 hours works across midnight.
     */
    private static Calendar inHours(int hours) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR_OF_DAY, hours);
        return c;
    }

    /**
     * Covers a new reservation: the default room, each leave-time rule, the reason screen, the
     * plate picker and what the server stores.
     */
    @Test
    public void newReservationWithReasonAndPlateOpensItsQrCode() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        VisitActivity list = VisitActivityTest.open();
        list.findViewById(R.id.add_visit).performClick();
        Activity form = Robolectric.buildActivity(VisitDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView room = form.findViewById(R.id.visit_roomnum_et);
        // The default room and community are filled asynchronously once the form opens.
        Stand.await(() -> room.length() > 0);
        assertEquals("1栋-1单元-101", room.getText().toString());
        assertEquals("示例花园", ((TextView) form.findViewById(R.id.visit_community_et)).getText().toString());

        ((EditText) form.findViewById(R.id.visit_name_et)).setText("赵");
        // A one-character name is rejected before any other field is checked.
        assertEquals("姓名填写不完整", submit(form));
        ((EditText) form.findViewById(R.id.visit_name_et)).setText("赵六");
        ((EditText) form.findViewById(R.id.visit_id_et)).setText("330102199202023456");
        tap(form, R.id.gender_women);

        // the leave time rules
        pick(form, R.id.visit_left_tv, inHours(-1));
        assertEquals("离开时间不能早于当前时间", submit(form));
        pick(form, R.id.visit_left_tv, inHours(73));
        assertEquals("到访到离开不能超过72小时", submit(form));
        pick(form, R.id.visit_arrive_tv, inHours(3));
        pick(form, R.id.visit_left_tv, inHours(2));
        assertEquals("离开时间不能早于到访时间", submit(form));
        pick(form, R.id.visit_left_tv, inHours(6));

        // the reason screen and its counter
        tap(form, R.id.visit_reason_ll);
        // The reason screen is started for a result, so its intent is read from the form and the
        // screen is built from it.
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        Activity reason = Robolectric.buildActivity(VisitReasonActivity.class, asked.intent).setup().get();
        EditText text = reason.findViewById(R.id.visitreason);
        text.setText("送文件");
        // The counter shows the typed length against a limit of 50; three characters give "3/50".
        assertEquals("3/50", ((TextView) reason.findViewById(R.id.charnum)).getText().toString());
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(reason.isFinishing());
        // The result is handed back to the form by hand, using the intent the reason screen set.
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(reason).getResultIntent());
        assertEquals("送文件", ((TextView) form.findViewById(R.id.visit_reason_tv)).getText().toString());

        // the plate: province picker, then the number rule
        tap(form, R.id.visit_license_plate_number_select_ll);
        GridView provinces = ShadowDialog.getLatestDialog().findViewById(R.id.gv_province);
        // The province grid's item at position 1 is expected to select "沪".
        provinces.performItemClick(null, 1, 1);
        assertEquals("沪", ((TextView) form.findViewById(R.id.province_selected_tv)).getText().toString());
        ((EditText) form.findViewById(R.id.visit_license_plate_number_et)).setText("a1");
        // A two-character number is rejected; six characters pass, and the stored plate is the
        // province followed by the number in upper case.
        assertEquals("请输入正确的车牌号", submit(form));
        ((EditText) form.findViewById(R.id.visit_license_plate_number_et)).setText("a12345");

        tap(form, R.id.submit);
        Stand.await(form::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        JsonArray visits = server.state().seed.getAsJsonArray("visits");
        JsonObject saved = visits.get(visits.size() - 1).getAsJsonObject();
        assertEquals("赵六", saved.get("visitorName").getAsString());
        // Tapping gender_women stores gender 0, where visit() seeds 1.
        assertEquals(0, saved.get("gender").getAsInt());
        assertEquals("330102199202023456", saved.get("pagerNumber").getAsString());
        assertEquals("r1-1-101", saved.get("destRoomId").getAsString());
        assertEquals("沪A12345", saved.get("carLicensePlate").getAsString());
        assertEquals("送文件", saved.get("visitReason").getAsString());
        // The chosen province is kept in PrefsStore for later forms.
        assertEquals("沪", PrefsStore.getProvince(BaseApp.getApplication()));
        Intent qr = shadowOf(form).getNextStartedActivity();
        assertEquals(QRActivity.class.getName(), qr.getComponent().getClassName());
        // The QR screen receives the code the server saved, not one made on the device.
        assertEquals(saved.get("qrCode").getAsString(), qr.getStringExtra(QRActivity.dataKey));
        assertEquals("示例花园1栋1单元101", qr.getStringExtra(QRActivity.addressKey));
    }

    /** Taps "确定" in the confirm dialog the form shows before it sends again. */
    private static void confirm() {
        // The looper is idled first so the confirm dialog opened by the submit tap is showing.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
    }

    /**
     * Covers an existing reservation: read-only at first, then edited, moved to a second room of
     * the user, kept across a return to the screen, and saved with a new version and QR code.
     */
    @Test
    public void viewThenEditKeepsEditsAcrossReturnsAndMakesANewQrCode() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        JsonArray visits = server.state().seed.getAsJsonArray("visits");
        visits.add(VisitActivityTest.visit("vt1", "访客一", "SUCCESS", 26 * 60));
        JsonObject mine = new JsonObject();
        mine.addProperty("communityId", "c1");
        mine.addProperty("roomId", "r1-1-102");
        mine.addProperty("identity", "owner");
        // A second room for u1 gives the picker two entries, the default and r1-1-102.
        server.state().userById("u1").getAsJsonArray("rooms").add(mine);
        VisitActivity list = VisitActivityTest.open();
        RecyclerView rows = list.findViewById(R.id.visit_list);
        ((ViewGroup) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.swipe_content)).getChildAt(0).performClick();
        ActivityController<VisitDetailActivity> controller =
                Robolectric.buildActivity(VisitDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        VisitDetailActivity form = controller.get();
        EditText name = form.findViewById(R.id.visit_name_et);
        assertEquals("访客一", name.getText().toString());
        assertFalse(name.isEnabled());
        assertEquals(View.VISIBLE, form.findViewById(R.id.qr_code_ll).getVisibility());

        tap(form, R.id.editvisit);
        assertTrue(name.isEnabled());
        name.setText("访客二");
        // another of my rooms from the room picker
        tap(form, R.id.visit_roomnum_et);
        ChooseRoomAct picker = Robolectric.buildActivity(ChooseRoomAct.class, shadowOf(form).getNextStartedActivity()).setup().get();
        ListView rooms = picker.findViewById(R.id.listView);
        Stand.await(() -> rooms.getAdapter().getCount() == 2);
        // Position 1 is the room added above; choosing it finishes the picker.
        rooms.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        // back from another screen: the edits stay
        controller.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("访客二", name.getText().toString());
        assertEquals("1栋-1单元-102", ((TextView) form.findViewById(R.id.visit_roomnum_et)).getText().toString());

        tap(form, R.id.submit);
        confirm();
        Stand.await(form::isFinishing);
        JsonObject saved = visits.get(visits.size() - 1).getAsJsonObject();
        assertEquals("访客二", saved.get("visitorName").getAsString());
        assertEquals("r1-1-102", saved.get("destRoomId").getAsString());
        // The seeded version is 1, so an edit is saved as version 2.
        assertEquals(2, saved.get("version").getAsInt());
        Intent qr = shadowOf(form).getNextStartedActivity();
        assertEquals(saved.get("qrCode").getAsString(), qr.getStringExtra(QRActivity.dataKey));
        // The new code carries the reservation id and the new room, so it differs from the
        // "VR;vt1" the record started with.
        assertTrue(qr.getStringExtra(QRActivity.dataKey).startsWith("VR;vt1;r1-1-102;"));
    }

    /**
     * Covers resubmitting the failed reservation the server already holds as a new record while
     * the old one stays unchanged.
     */
    @Test
    public void resubmitAFailedOneAsANewReservation() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        VisitActivity list = VisitActivityTest.open();
        RecyclerView rows = list.findViewById(R.id.visit_list);
        // The first row is the failed reservation, whose resubmit button opens the form filled
        // with its data.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.re_order).performClick();
        Activity form = Robolectric.buildActivity(VisitDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("王五", ((TextView) form.findViewById(R.id.visit_name_et)).getText().toString());
        assertTrue(((RadioButton) form.findViewById(R.id.gender_women)).isChecked());
        assertEquals("重新提交", ((TextView) form.findViewById(R.id.submit)).getText().toString());

        // The leave time copied from the old record is already past, so the first submit is
        // rejected.
        assertEquals("离开时间不能早于当前时间", submit(form));
        pick(form, R.id.visit_arrive_tv, inHours(1));
        pick(form, R.id.visit_left_tv, inHours(5));
        tap(form, R.id.submit);
        confirm();
        Stand.await(form::isFinishing);
        JsonArray visits = server.state().seed.getAsJsonArray("visits");
        // Three records: the two held before and the new one appended at index 2, while index 1
        // keeps its FAILED status.
        assertEquals(3, visits.size());
        JsonObject saved = visits.get(2).getAsJsonObject();
        assertEquals("王五", saved.get("visitorName").getAsString());
        assertEquals("SUCCESS", saved.get("visitorAuthStatus").getAsString());
        assertEquals("FAILED", visits.get(1).getAsJsonObject().get("visitorAuthStatus").getAsString());
    }
}
