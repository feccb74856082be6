/*
 * Opens the seeded album, taps the second cell of the first day to start ImagesViewActivity, and
 * drives the viewer through gestures, delete, edit, save and share. @Before builds a fresh album
 * and viewer for each test, and @After takes the viewer through pause, stop and destroy. Gestures
 * are synthetic MotionEvents sent to the pager, and the main looper is advanced by fixed amounts
 * so delayed tap handling and animations run.
 */
package com.hikvision.imagemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.hzw.graffiti.GraffitiActivity;

import com.hikvision.commonlib.widget.image_view.ImageViewTouch;
import com.hikvision.imagemanager.Album;
import com.hikvision.imagemanager.LocalFileUtils;
import com.hikvision.imagemanager.R;
import com.hikvision.owner.support.Stand;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImagesViewActivityTest {
    /**
     * The seeded picture that opens at position 2 of 3, the file that delete and edit act on.
     */
    private final String picture = LocalFileUtils.getCapturePath("2024-05-02/door_20240502090000000.jpg");
    private PictureVideoActivity album;
    private ActivityController<ImagesViewActivity> controller;
    private ImagesViewActivity viewer;

    @Before
    public void open() throws Exception {
        album = Album.open();
        // Cell 1 of day 0 is the picture, because the newer recording is listed first.
        controller = Robolectric.buildActivity(ImagesViewActivity.class, Album.tap(album, 0, 1)).setup();
        viewer = controller.get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private String title() {
        return ((TextView) viewer.findViewById(R.id.image_view_title)).getText().toString();
    }

    /**
     * A single-pointer event whose down time and event time are both now.
     */
    private void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Two pointers with ids 0 and 1, placed symmetrically around x=160 at y=200, 2*spread apart;
     * spread 50 puts them at 110 and 210.
     */
    private void pinch(View v, int action, float spread) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 160 - spread;
        at[1].x = 160 + spread;
        at[0].y = at[1].y = 200;
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void swipesZoomsAndTogglesTheToolbars() {
        assertEquals("2/3", title());
        View pager = viewer.findViewById(R.id.images_viewpager);
        // Picks the page whose left edge equals the pager's scroll position, which is the page on
        // screen; the pager also keeps neighbouring pages.
        ImageViewTouch image = (ImageViewTouch) Album.find(pager, R.id.images_view_imageview).stream()
                .filter(v -> ((View) v.getParent()).getLeft() == pager.getScrollX()).findFirst().get();
        // Waits for the bitmap, because zoom and pan act on a loaded image.
        Stand.await(() -> image.bitmapDisplayed.getBitmap() != null);

        touch(pager, MotionEvent.ACTION_DOWN, 100, 100);
        touch(pager, MotionEvent.ACTION_UP, 100, 100);
        // 100 ms between the taps keeps them within the double-tap timeout, so the pair zooms the
        // image, here to scale 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        touch(pager, MotionEvent.ACTION_DOWN, 100, 100);
        touch(pager, MotionEvent.ACTION_UP, 100, 100);
        assertEquals(3f, image.getScale(), 0.01f);

        // 400 ms lets the zoom animation finish before the drag starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        float[] before = new float[9];
        float[] after = new float[9];
        image.getImageViewMatrix().getValues(before);
        touch(pager, MotionEvent.ACTION_DOWN, 200, 200);
        // A 50 px drag to the left on the zoomed image pans it, so the x translation of the matrix
        // drops.
        touch(pager, MotionEvent.ACTION_MOVE, 150, 200);
        touch(pager, MotionEvent.ACTION_UP, 150, 200);
        image.getImageViewMatrix().getValues(after);
        assertTrue(after[Matrix.MTRANS_X] < before[Matrix.MTRANS_X]);

        // Pointer 0 goes down at 110, pointer 1 joins at 210, the pair spreads to 300 px apart and
        // is lifted. The scale is read after the animations settle.
        touch(pager, MotionEvent.ACTION_DOWN, 110, 200);
        pinch(pager, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50);
        pinch(pager, MotionEvent.ACTION_MOVE, 100);
        pinch(pager, MotionEvent.ACTION_MOVE, 150);
        pinch(pager, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150);
        touch(pager, MotionEvent.ACTION_UP, 10, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1.5f, image.getScale(), 0.01f);

        // A single tap after 400 ms of quiet is not taken as a double tap, so it toggles the
        // toolbars, hiding both.
        touch(pager, MotionEvent.ACTION_DOWN, 100, 100);
        touch(pager, MotionEvent.ACTION_UP, 100, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, viewer.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.image_view_toolbar_layout).getVisibility());

        ((ViewPager) pager).setCurrentItem(0);
        // Page 0 is the recording, and the share button is hidden for it.
        assertEquals("1/3", title());
        assertEquals(View.GONE, viewer.findViewById(R.id.image_view_share_btn).getVisibility());
    }

    @Test
    public void deletesTheCurrentPicture() {
        // Deletion asks through an AlertDialog; the positive button confirms it, and idling lets
        // the work finish.
        viewer.findViewById(R.id.image_view_delete_btn).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new File(picture).exists());
        // With one of three items gone, the viewer moves to the following item, now shown as 2/2.
        assertEquals("2/2", title());
        // The album's first day header shows its item count in brackets, which drops to one; it is
        // awaited because the album may refresh after the viewer.
        Stand.await(() -> "2024-05-02(1)".equals(((TextView) Album.find(album.findViewById(R.id.images_listview),
                R.id.images_date_textview).get(0)).getText().toString()));
    }

    @Test
    public void editsThePictureInTheDoodleEditor() {
        viewer.findViewById(R.id.image_view_edit).performClick();
        // The edit button starts the doodle editor for a result. The test builds that editor from
        // the same intent and feeds its result back to the viewer by hand.
        Intent edit = shadowOf(viewer).getNextStartedActivityForResult().intent;
        Activity editor = Robolectric.buildActivity(GraffitiActivity.class, edit).setup().get();
        Intent result = shadowOf(editor).getResultIntent();
        shadowOf(viewer).receiveResult(edit, shadowOf(editor).getResultCode(), result);

        // The editor returns the same path under key_image_path, and the viewer's item at index 1
        // keeps that path.
        assertEquals(picture, result.getStringExtra("key_image_path"));
        assertEquals(picture, viewer.getImages().get(1).getImagePath());
    }

    @Test
    public void savesThePictureAndTheVideoToTheSystemAlbum() {
        viewer.findViewById(R.id.image_view_download).performClick();
        // Idling lets the save finish before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已将图片保存到相册", ShadowToast.getTextOfLatestToast());

        ((ViewPager) viewer.findViewById(R.id.images_viewpager)).setCurrentItem(0);
        viewer.findViewById(R.id.image_view_download).performClick();
        // Saving the recording puts a file with its own name into the public Movies directory.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                "door_20240502100000000.mp4").isFile());
    }

    @Test
    public void sharesThePictureThroughTheShareBoard() {
        viewer.findViewById(R.id.image_view_share_btn).performClick();
        // The share board offers four targets in this order; ShareAction.lastOpened holds the
        // board that the tap opened.
        assertEquals(Arrays.asList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SMS),
                Arrays.asList(ShareAction.lastOpened.displayList));
        // Picking the first target afterwards must not throw; nothing further is asserted.
        ShareAction.lastOpened.click(SHARE_MEDIA.WEIXIN);
    }
}
