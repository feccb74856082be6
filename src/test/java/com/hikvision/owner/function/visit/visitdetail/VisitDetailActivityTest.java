package com.hikvision.owner.function.visit.visitdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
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
        tap(form, R.id.submit);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks a time in the shared date-time dialog of the field tapped. */
    private static void pick(Activity form, int field, Calendar at) {
        tap(form, field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.datepick)).updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) dialog.findViewById(R.id.timepick)).setHour(at.get(Calendar.HOUR_OF_DAY));
        ((TimePicker) dialog.findViewById(R.id.timepick)).setMinute(at.get(Calendar.MINUTE));
        dialog.findViewById(R.id.chain_time_ok).performClick();
    }

    private static Calendar inHours(int hours) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR_OF_DAY, hours);
        return c;
    }

    @Test
    public void newReservationWithReasonAndPlateOpensItsQrCode() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        VisitActivity list = VisitActivityTest.open();
        list.findViewById(R.id.add_visit).performClick();
        Activity form = Robolectric.buildActivity(VisitDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView room = form.findViewById(R.id.visit_roomnum_et);
        Stand.await(() -> room.length() > 0);
        assertEquals("1栋-1单元-101", room.getText().toString());
        assertEquals("示例花园", ((TextView) form.findViewById(R.id.visit_community_et)).getText().toString());

        ((EditText) form.findViewById(R.id.visit_name_et)).setText("赵");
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
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        Activity reason = Robolectric.buildActivity(VisitReasonActivity.class, asked.intent).setup().get();
        EditText text = reason.findViewById(R.id.visitreason);
        text.setText("送文件");
        assertEquals("3/50", ((TextView) reason.findViewById(R.id.charnum)).getText().toString());
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(reason.isFinishing());
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(reason).getResultIntent());
        assertEquals("送文件", ((TextView) form.findViewById(R.id.visit_reason_tv)).getText().toString());

        // the plate: province picker, then the number rule
        tap(form, R.id.visit_license_plate_number_select_ll);
        GridView provinces = ShadowDialog.getLatestDialog().findViewById(R.id.gv_province);
        provinces.performItemClick(null, 1, 1);
        assertEquals("沪", ((TextView) form.findViewById(R.id.province_selected_tv)).getText().toString());
        ((EditText) form.findViewById(R.id.visit_license_plate_number_et)).setText("a1");
        assertEquals("请输入正确的车牌号", submit(form));
        ((EditText) form.findViewById(R.id.visit_license_plate_number_et)).setText("a12345");

        tap(form, R.id.submit);
        Stand.await(form::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        JsonArray visits = server.state().seed.getAsJsonArray("visits");
        JsonObject saved = visits.get(visits.size() - 1).getAsJsonObject();
        assertEquals("赵六", saved.get("visitorName").getAsString());
        assertEquals(0, saved.get("gender").getAsInt());
        assertEquals("330102199202023456", saved.get("pagerNumber").getAsString());
        assertEquals("r1-1-101", saved.get("destRoomId").getAsString());
        assertEquals("沪A12345", saved.get("carLicensePlate").getAsString());
        assertEquals("送文件", saved.get("visitReason").getAsString());
        assertEquals("沪", PrefsStore.getProvince(BaseApp.getApplication()));
        Intent qr = shadowOf(form).getNextStartedActivity();
        assertEquals(QRActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals(saved.get("qrCode").getAsString(), qr.getStringExtra(QRActivity.dataKey));
        assertEquals("示例花园1栋1单元101", qr.getStringExtra(QRActivity.addressKey));
    }
}
