/*
 * Checks that deleting pictures in the image viewer updates the position title and, once the last
 * picture is gone, finishes the screen with RESULT_OK and an empty "result" list.
 */
package com.hikvision.owner.function.suggestion.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.hikvision.owner.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageViewDetailActivityTest {

    /** ButterKnife re-enables clicks through the main looper; let it before the next test. */
    @After
    public void enableClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteUntilEmptyReturnsEmptyList() {
        // Two paths passed as a JSON array string, opened at index 1, so the title starts at 2/2.
        Intent intent = new Intent().putExtra("pics", "[\"/a.jpg\",\"/b.jpg\"]").putExtra("index", 1);
        ImageViewDetailActivity activity = Robolectric.buildActivity(ImageViewDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.image_view_title);
        assertEquals("2/2", title.getText().toString());

        activity.findViewById(R.id.del_img).performClick();
        // Removing the second picture leaves one, shown as position 1 of 1.
        assertEquals("1/1", title.getText().toString());
        // Idling lets ButterKnife re-enable clicks before the second click, which would otherwise
        // not reach the delete handler.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.del_img).performClick();
        // Deleting the last picture ends the screen instead of showing an empty viewer.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getStringArrayListExtra("result").isEmpty());
    }
}
