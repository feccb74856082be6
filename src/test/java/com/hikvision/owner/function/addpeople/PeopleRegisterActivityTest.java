/*
 * Drives the resident form through three flows against a seeded server. The first registers a new
 * person from the list's add button with an ID number and a camera face. The second edits an
 * existing row's phone while the camera returns no photo. The third edits after the detail lookup
 * fails. Each test builds PeopleRegisterActivity from the intent the list started for a result,
 * fills fields, idles the main looper so dialog and result callbacks run, submits, waits for the
 * form to finish, and reads the server's inhabitants array.
 */
package com.hikvision.owner.function.addpeople;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hikvision.owner.R;
import com.hikvision.owner.function.addpeople.add.PeopleRegisterActivity;
import com.hikvision.owner.function.addpeople.list.PeopleListActivity;
import com.hikvision.owner.function.guideface.GuideFaceConstants;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PeopleRegisterActivityTest {

    @Test
    public void registerWithIdNumberAndCameraFaceReachesServer() throws Exception {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        PeopleListActivity list = Robolectric.buildActivity(PeopleListActivity.class).setup().get();
        TextView add = list.findViewById(R.id.toolbar_right_tv);
        // The toolbar's right text is the add action; waiting for it to be shown avoids tapping
        // before the list has set it up.
        Stand.await(() -> add.isShown());
        add.performClick();
        // The form is built from the very intent the list started, so the extras arrive exactly as
        // the list passed them.
        PeopleRegisterActivity form = Robolectric.buildActivity(PeopleRegisterActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        TextView house = form.findViewById(R.id.tv_house_choice);
        // The form fills its default house asynchronously; fields are typed only after the house
        // shows, so that load cannot overwrite them.
        Stand.await(() -> "1栋1单元101".equals(house.getText().toString()));

        ((EditText) form.findViewById(R.id.tv_name)).setText("钱八");
        // a letter where the gender digit belongs is typed over without a crash
        ((EditText) form.findViewById(R.id.tv_id)).setText("3301082000050500A6");
        ((EditText) form.findViewById(R.id.tv_id)).setText("330108200005050046");
        ((EditText) form.findViewById(R.id.tv_phone)).setText("13900000020");
        // The birth date is read from the ID number: digits 7 to 14 of 330108200005050046 are
        // 20000505, shown as 2000/05/05. The gender stored as 0 below comes from the same number.
        assertEquals("2000/05/05", ((TextView) form.findViewById(R.id.tv_birth_date_choice)).getText().toString());

        // a face from the camera guide
        form.findViewById(R.id.faceimg).performClick();
        // The face picker is a dialog whose content child 0 holds the options; option 0 launches
        // the camera guide for a result.
        Dialog faces = ShadowDialog.getLatestDialog();
        ViewGroup rows = (ViewGroup) ((ViewGroup) faces.findViewById(android.R.id.content)).getChildAt(0);
        rows.getChildAt(0).performClick();
        ShadowActivity.IntentForResult guide = shadowOf(form).getNextStartedActivityForResult();
        // The guide is told where to write through EXTRA_OUTPUT_PATH. The test creates the folders
        // and writes a 64x64 JPEG there, since RESULT_OK comes back with no data and the form
        // reads the file from that path.
        String photo = guide.intent.getStringExtra(GuideFaceConstants.EXTRA_OUTPUT_PATH);
        new File(photo).getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", new File(photo));
        shadowOf(form).receiveResult(guide.intent, Activity.RESULT_OK, null);

        shadowOf(android.os.Looper.getMainLooper()).idle();
        form.findViewById(R.id.bt_submit).performClick();
        Stand.await(form::isFinishing);
        JsonArray people = server.state().seed.getAsJsonArray("inhabitants");
        // New people are appended, so the last inhabitant is the one just registered.
        JsonObject p = people.get(people.size() - 1).getAsJsonObject();
        assertEquals("钱八", p.get("inhabitantName").getAsString());
        assertEquals("0", p.get("gender").getAsString());
        assertEquals("2000-05-05", p.get("birthday").getAsString());
        assertEquals("r1-1-101", p.get("roomId").getAsString());
        assertEquals(3, p.get("personnelType").getAsInt());
        // Strips everything up to and including /oss/ so that only the object key remains to look
        // up in ossObjects.
        String face = p.get("faceUrl").getAsString().replaceAll(".*/oss/", "");
        assertTrue(server.state().seed.getAsJsonObject("ossObjects").has(face));
    }

    @Test
    public void editFromListRowUpdatesResidentOnServer() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        PeopleListActivity list = Robolectric.buildActivity(PeopleListActivity.class).setup().get();
        com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView rows = list.findViewById(R.id.rv_people);
        // The three seeded rows must exist before layout, or getChildAt(1) would have no second
        // row to click.
        Stand.await(() -> rows.getOriginAdapter().getItemCount() == 3);
        rows.layout(0, 0, 1000, 100000);
        rows.getChildAt(1).performClick();
        PeopleRegisterActivity form = Robolectric.buildActivity(PeopleRegisterActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        EditText phone = form.findViewById(R.id.tv_phone);
        // The stored phone appearing shows the detail request for the second row has filled the
        // form, so the edit is not overwritten by a late load.
        Stand.await(() -> "13900000002".equals(phone.getText().toString()));
        assertEquals("1栋1单元101", ((TextView) form.findViewById(R.id.tv_house_choice)).getText().toString());
        phone.setText("13900000099");
        // a camera left without a photo leaves no face to upload
        form.findViewById(R.id.faceimg).performClick();
        ViewGroup choices = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Child 0 of the picker is the camera choice. RESULT_CANCELED with no intent leaves the
        // form without a new photo, so the submit sends the edit without uploading a face.
        choices.getChildAt(0).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        form.findViewById(R.id.bt_submit).performClick();
        Stand.await(form::isFinishing);
        // The second seeded inhabitant is the edited row: its mobile changes and its name stays.
        JsonObject lisi = server.state().seed.getAsJsonArray("inhabitants").get(1).getAsJsonObject();
        assertEquals("13900000099", lisi.get("mobile").getAsString());
        assertEquals("李四", lisi.get("inhabitantName").getAsString());
    }

    @Test
    public void editAfterAFailedDetailSavesThePickedHouse() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        PeopleListActivity list = Robolectric.buildActivity(PeopleListActivity.class).setup().get();
        com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView rows = list.findViewById(R.id.rv_people);
        Stand.await(() -> rows.getOriginAdapter().getItemCount() == 3);
        rows.layout(0, 0, 1000, 100000);
        // the detail request finds no one this time
        JsonArray people = server.state().seed.getAsJsonArray("inhabitants");
        // Removing the second inhabitant before the tap makes the form's detail request find no
        // one. The same object is added back after the error toast, so the save can update it and
        // these assertions see the change.
        JsonObject lisi = people.remove(1).getAsJsonObject();
        rows.getChildAt(1).performClick();
        PeopleRegisterActivity form = Robolectric.buildActivity(PeopleRegisterActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        Stand.await(() -> "人员不存在".equals(ShadowToast.getTextOfLatestToast()));
        people.add(lisi);

        ((EditText) form.findViewById(R.id.tv_name)).setText("李四");
        ((EditText) form.findViewById(R.id.tv_phone)).setText("13900000099");
        // With no detail loaded the house must be picked by hand: the dialog's first entry, then a
        // check-in time confirmed at its default.
        form.findViewById(R.id.rl_house).performClick();
        ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        form.findViewById(R.id.rl_check_in_time).performClick();
        form.findViewById(R.id.tv_dialog_confirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        form.findViewById(R.id.bt_submit).performClick();
        Stand.await(form::isFinishing);
        assertEquals("13900000099", lisi.get("mobile").getAsString());
        // r1-1-101 is the first house choice, so this shows the picked house was saved even though
        // the detail never loaded.
        assertEquals("r1-1-101", lisi.get("roomId").getAsString());
    }
}
