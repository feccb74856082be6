/*
 * Starts the capture screen with crop_type 2 and taps the take button once. The activity must then
 * be finishing with RESULT_OK, and its result must carry the same crop_type back together with an
 * ori_path that names a file now on disk.
 */
package com.hikvision.owner.function.realname.idcardphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.hikvision.owner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class IdCardPhotActivityTest {

    @Test
    public void takesOnePictureAndReturnsItsPathAndSide() {
        // The test only checks that this value returns unchanged in the result intent.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), IdCardPhotActivity.class).putExtra("crop_type", 2);
        IdCardPhotActivity a = Robolectric.buildActivity(IdCardPhotActivity.class, in).setup().get();
        a.findViewById(R.id.bt_take).performClick();

        // Nothing is idled or awaited, so finishing and setting the result happen within the click
        // itself.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent out = shadowOf(a).getResultIntent();
        assertEquals(2, out.getIntExtra("crop_type", 0));
        assertTrue(new File(out.getStringExtra("ori_path")).isFile());
    }
}
