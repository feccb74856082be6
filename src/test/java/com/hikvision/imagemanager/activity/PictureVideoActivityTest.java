/*
 * Robolectric tests for the album list screen that Album.open() returns. One test checks that
 * items are grouped by day, with the later day first, item counts in the headers and a badge on
 * videos. The other enters management mode, selects the only file of the older day, confirms the
 * deletion and checks the files on disk and the title count. Each test gets a fresh activity from
 * @Before.
 */
package com.hikvision.imagemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.hikvision.imagemanager.Album;
import com.hikvision.imagemanager.LocalFileUtils;
import com.hikvision.imagemanager.R;
import com.hikvision.owner.support.Stand;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PictureVideoActivityTest {
    private PictureVideoActivity activity;

    @Before
    public void open() throws Exception {
        activity = Album.open();
    }

    /**
     * Collects every view with the given id under the album list, in the order Album.find returns
     * them.
     */
    private List<View> views(int id) {
        return Album.find(activity.findViewById(R.id.images_listview), id);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.imgMng_tvTitle)).getText().toString();
    }

    @Test
    public void listsTheAlbumByDateNewestFirstWithVideoBadge() {
        List<View> dates = views(R.id.images_date_textview);
        // Each day header shows the date followed by its item count in parentheses.
        assertEquals("2024-05-02(2)", ((TextView) dates.get(0)).getText().toString());
        assertEquals("2024-05-01(1)", ((TextView) dates.get(1)).getText().toString());
        GridView newest = (GridView) views(R.id.images_listview_image_gridview).get(0);
        // In the newest day's grid, the first cell is a video and shows the badge, while the
        // second, a picture, hides it.
        assertEquals(View.VISIBLE, newest.getChildAt(0).findViewById(R.id.img_images_thumbnail_item_video_bg).getVisibility());
        assertEquals(View.GONE, newest.getChildAt(1).findViewById(R.id.img_images_thumbnail_item_video_bg).getVisibility());
        // The empty-album message is INVISIBLE, not GONE, while items exist.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.images_no_images_textview).getVisibility());
    }

    @Test
    public void deletesTheSelectedFilesAndEmptyDays() {
        // This menu item switches the list into selection mode.
        shadowOf(activity).clickMenuItem(R.id.menu_input);
        // Group 1, item 0 is the single file of the older day; the title then counts one selected
        // item.
        Album.tap(activity, 1, 0);
        assertEquals("图片管理(1)", title());

        activity.findViewById(R.id.images_manager_delete_btn).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The deletion finishes asynchronously, so the test waits until only one day's grid is
        // left.
        Stand.await(() -> views(R.id.images_listview_image_gridview).size() == 1);

        assertFalse(new File(LocalFileUtils.getCapturePath("2024-05-01/door_20240501080000000.jpg")).exists());
        assertFalse(new File(LocalFileUtils.getThumbnailDir(), "door_20240501080000000.jpg").exists());
        // Once its last file is gone, the day's directory is removed too, along with the file's
        // thumbnail.
        assertFalse(new File(LocalFileUtils.getCapturePath("2024-05-01")).exists());
        assertTrue(new File(LocalFileUtils.getCapturePath("2024-05-02/door_20240502090000000.jpg")).exists());
        assertEquals("图片管理(0)", title());
        // With nothing selected after the deletion, the count drops to 0 and the delete button is
        // disabled.
        assertFalse(activity.findViewById(R.id.images_manager_delete_btn).isEnabled());
    }
}
