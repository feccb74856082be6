/*
 * Opens the image viewer on three paths at index 2 and deletes the shown photo after confirming
 * the dialog. The caller then receives result code 1 and the list with that entry removed.
 */
package com.hikvision.owner.function.repair.image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.hikvision.owner.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImagesActivityTest {

    /** ButterKnife re-enables clicks through the main looper; let it before the next test. */
    @After
    public void enableClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteShownPhotoReturnsTheRest() {
        Intent intent = new Intent();
        intent.putExtra(ImagesActivity.EXTRA_INDEX, 2);
        intent.putStringArrayListExtra(ImagesActivity.EXTRA_DATA, new ArrayList<>(Arrays.asList("/a.jpg", "/b.jpg", "/c.jpg")));
        ImagesActivity activity = Robolectric.buildActivity(ImagesActivity.class, intent).setup().get();
        // EXTRA_INDEX 2 puts the pager on item 1, so the index is treated as one-based. 2 minus 1
        // selects the second path, /b.jpg, which is the one later deleted.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_image)).getCurrentItem());

        activity.findViewById(R.id.iv_delete_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        // The result code is the literal 1, not RESULT_OK, which is -1.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("/a.jpg", "/c.jpg"), shadowOf(activity).getResultIntent().getStringArrayListExtra(ImagesActivity.EXTRA_DATA));
    }
}
