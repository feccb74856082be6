/*
 * Walks the repair form end to end for a resident who is given a second room, r1-1-102 in c1, and
 * camera permission. The form loads a default repair type and room. The room picker replaces the
 * room, and the camera item of the image sheet returns a photo written to the file the capture
 * intent asked for. The first submit is refused by changing the first repair type's id on the
 * server, and the second succeeds once the id is restored. The saved repair must carry the chosen
 * room, the detail, the type and exactly one uploaded photo URL, and the activity then finishes
 * and opens the repair list.
 */
package com.hikvision.owner.function.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.commonlib.base.BaseApp;
import com.hikvision.owner.R;
import com.hikvision.owner.function.repair.me.MyRepairActivity;
import com.hikvision.owner.function.visit.chooseroom.ChooseRoomAct;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RepairActivityTest {

    @Test
    public void fileRepairWithRoomAndCameraPhoto() throws Exception {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        JsonObject room = new JsonObject();
        room.addProperty("communityId", "c1");
        room.addProperty("roomId", "r1-1-102");
        room.addProperty("identity", "owner");
        // Added to the rooms of user u1, so the picker lists two rooms and the second can be
        // chosen.
        server.state().userById("u1").getAsJsonArray("rooms").add(room);
        shadowOf(BaseApp.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        RepairActivity repair = Robolectric.buildActivity(RepairActivity.class).setup().get();
        TextView type = repair.findViewById(R.id.tv_selected_type), house = repair.findViewById(R.id.tv_house_num);
        // The type and the house number both fill asynchronously, so the test waits for both
        // before asserting on the form.
        Stand.await(() -> "水电维修".equals(type.getText().toString()) && house.getText().length() > 0);
        assertEquals("1栋-1单元-101", house.getText().toString());

        // the room picker: the chosen room reaches the form
        repair.findViewById(R.id.rl_house_num).performClick();
        ShadowActivity shadow = shadowOf(repair);
        ChooseRoomAct picker = Robolectric.buildActivity(ChooseRoomAct.class, shadow.getNextStartedActivity()).setup().get();
        ListView rooms = picker.findViewById(R.id.listView);
        Stand.await(() -> rooms.getAdapter().getCount() == 2);
        // Position 1 is the second room. The form's house field is checked right after the click,
        // with no wait, so the picker updates it at once.
        rooms.performItemClick(null, 1, 1);
        assertEquals("1栋-1单元-102", house.getText().toString());

        // a photo from the camera
        repair.findViewById(R.id.rl_repair_image_plus).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The sheet is a DialogFragment found under the activity's class name as its tag; it is
        // looked up only after the looper has idled.
        DialogFragment sheet = (DialogFragment) repair.getSupportFragmentManager().findFragmentByTag(RepairActivity.class.getName());
        ListView items = sheet.getView().findViewById(R.id.lv_items);
        // Item 1 of the sheet is the camera choice, as the ACTION_IMAGE_CAPTURE check on the next
        // line shows.
        items.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        String photo = ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        // The capture itself never runs, so a real 8x8 JPEG is written to the EXTRA_OUTPUT path
        // before the result is delivered.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(photo));
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(android.view.View.VISIBLE, repair.findViewById(R.id.rl_repair_image_1).getVisibility());

        ((EditText) repair.findViewById(R.id.et_repair_detail)).setText("卫生间灯不亮");
        // The first submit waits until the activity's mOssBean field has been set.
        Stand.await(() -> ReflectionHelpers.getField(repair, "mOssBean") != null);
        // the server refuses the first submission; the second carries the photo once
        JsonObject firstType = server.state().seed.getAsJsonArray("repairTypes").get(0).getAsJsonObject();
        // The server does not know the id gone, so it refuses the first submission; rt1 is put
        // back below.
        firstType.addProperty("id", "gone");
        repair.findViewById(R.id.submit).performClick();
        // After the refused attempt, the image list must hold exactly one photo, so the retry does
        // not add it twice.
        Stand.await(() -> ((java.util.List<?>) ReflectionHelpers.getField(repair, "mRepairImages")).size() == 1);
        // The deadline is fixed one second from now, giving the refused submission time to finish
        // before the second tap.
        long refused = System.currentTimeMillis() + 1000;
        Stand.await(() -> System.currentTimeMillis() > refused);
        firstType.addProperty("id", "rt1");
        repair.findViewById(R.id.submit).performClick();
        // A count of two means the seeded repair plus the new one, which sits at index 1.
        Stand.await(() -> server.state().seed.getAsJsonArray("repairs").size() == 2);

        JsonObject saved = server.state().seed.getAsJsonArray("repairs").get(1).getAsJsonObject();
        assertEquals("r1-1-102", saved.get("roomId").getAsString());
        assertEquals("卫生间灯不亮", saved.get("repairDetail").getAsString());
        assertEquals("rt1", saved.get("repairType").getAsString());
        assertEquals(1, saved.getAsJsonArray("repairUrlList").size());
        String url = saved.getAsJsonArray("repairUrlList").get(0).getAsString();
        assertTrue(url, url.startsWith(server.baseUrl() + "oss/repairs/") && url.endsWith(".JPEG"));
        // Removes the base URL and the oss/ prefix to get the object key, for example
        // repairs/x.JPEG, which must exist among the stored objects.
        String key = url.substring((server.baseUrl() + "oss/").length());
        assertTrue(server.state().seed.getAsJsonObject("ossObjects").has(key));
        Stand.await(() -> repair.isFinishing());
        // Once the activity finishes, the next activity it started must be the repair list.
        assertEquals(MyRepairActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
