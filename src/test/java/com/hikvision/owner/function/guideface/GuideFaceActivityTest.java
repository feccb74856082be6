/*
 * Robolectric tests for GuideFaceActivity, which forwards an output path from its intent to
 * FaceAddActivity and reports the capture result back. The first test chains the two screens by
 * hand. It takes the started-for-result intent, builds FaceAddActivity from it and takes a
 * picture, then feeds that activity's result code and intent back to the guide. Camera permission
 * is granted before each test.
 */
package com.hikvision.owner.function.guideface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import com.hikvision.owner.R;
import com.hikvision.owner.function.face.face_add.FaceAddActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GuideFaceActivityTest {
    /**
     * A fresh temporary directory per test means face.jpg cannot exist before the capture, so
     * isFile() proves the camera screen wrote it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;

    @Before
    public void grantCamera() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void nextTakesAFaceIntoTheGivenPathAndReportsOk() {
        File face = new File(tmp.getRoot(), "face.jpg");
        // The path goes in under GuideFaceConstants.EXTRA_OUTPUT_PATH and must come out on the
        // camera intent as MediaStore.EXTRA_OUTPUT.
        Intent in = new Intent(app, GuideFaceActivity.class).putExtra(GuideFaceConstants.EXTRA_OUTPUT_PATH, face.getPath());
        GuideFaceActivity guide = Robolectric.buildActivity(GuideFaceActivity.class, in).setup().get();
        guide.findViewById(R.id.bt_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent add = shadowOf(guide).getNextStartedActivityForResult().intent;
        assertEquals(FaceAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(face.getPath(), add.getStringExtra(MediaStore.EXTRA_OUTPUT));
        FaceAddActivity camera = Robolectric.buildActivity(FaceAddActivity.class, add).setup().get();
        camera.findViewById(R.id.bt_take).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(face.isFile());

        // receiveResult delivers the camera's result to the guide, which must then finish with
        // RESULT_OK.
        shadowOf(guide).receiveResult(add, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
    }

    @Test
    public void withoutAPathNothingIsOpened() {
        // Without the path extra, tapping next only shows the data error toast and starts no
        // activity.
        GuideFaceActivity guide = Robolectric.buildActivity(GuideFaceActivity.class, new Intent(app, GuideFaceActivity.class)).setup().get();
        guide.findViewById(R.id.bt_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(guide).getNextStartedActivity());
    }
}
