/*
 * Drives the face-entry screen end to end under Robolectric. Once the resident list has loaded
 * from the server, tapping the second row opens an options dialog, and its second choice starts an
 * album picker for a result. The test writes a real 64x64 JPEG into the cache directory and
 * returns its path under the extra key the screen reads. It then polls the server's seed JSON
 * until the second inhabitant gains a faceUrl, the upload toast appears, and the stored object key
 * exists in ossObjects.
 */
package com.hikvision.owner.function.addface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.hikvision.owner.R;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FaceEntryActivityTest {

    @Test
    public void faceFromAlbumIsUploadedAndSetOnServer() throws Exception {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        FaceEntryActivity faces = Robolectric.buildActivity(FaceEntryActivity.class).setup().get();
        SwipeMenuRecyclerView rows = faces.findViewById(R.id.rv_people);
        Stand.await(() -> rows.getOriginAdapter().getItemCount() == 3);
        // A RecyclerView creates no child views until it is laid out; a height of 100000 pixels
        // makes all three rows exist, so getChildAt(1) is the second person.
        rows.layout(0, 0, 1000, 100000);
        rows.getChildAt(1).performClick();

        // The dialog's android.R.id.content wraps the options layout: its child 0 is that layout,
        // and child 1 of the layout is the choice that starts the album.
        ViewGroup options = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        options.getChildAt(1).performClick();
        ShadowActivity.IntentForResult album = shadowOf(faces).getNextStartedActivityForResult();
        File photo = new File(faces.getCacheDir(), "face.jpg");
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The result intent carries the picked paths as a string list, and album.intent pairs the
        // result with the request the screen made.
        shadowOf(faces).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("origin_pictrues", picked));

        // The test reads the live seed object, so the server's later write of faceUrl shows up in
        // this reference.
        JsonObject lisi = server.state().seed.getAsJsonArray("inhabitants").get(1).getAsJsonObject();
        Stand.await(() -> lisi.has("faceUrl"));
        Stand.await(() -> "上传人脸成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("p2", lisi.get("userId").getAsString());
        // The regex strips everything up to and including /oss/; for example a URL ending in
        // /oss/abc.jpg leaves abc.jpg, which must be a key of ossObjects.
        assertTrue(server.state().seed.getAsJsonObject("ossObjects").has(lisi.get("faceUrl").getAsString().replaceAll(".*/oss/", "")));
    }
}
