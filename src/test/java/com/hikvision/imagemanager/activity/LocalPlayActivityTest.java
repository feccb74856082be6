/*
 * Robolectric tests for the local recording player, always opened through the album viewer's play
 * button so that it gets the intent the viewer really builds. The first test deletes the recording
 * before opening it and expects a failure toast and a return to the viewer. The other two fake
 * mounted storage and a media player that prepares any source, then compare snapshots with low and
 * with ample free space. The last test also checks play, pause, seek, sound and the back key. Each
 * test stores its controller in the shared field, and the @After method tears it down.
 */
package com.hikvision.imagemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hikvision.imagemanager.Album;
import com.hikvision.imagemanager.LocalFileUtils;
import com.hikvision.imagemanager.R;
import com.hikvision.owner.support.Stand;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * Registering the shadow here applies it to every test in the class, so each SurfaceView the
 * player inflates reports a usable surface.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocalPlayActivityTest.ShadowShownSurfaceView.class)
public class LocalPlayActivityTest {
    /** A surface view whose surface is on screen, as on a device. */
    @Implements(SurfaceView.class)
    public static class ShadowShownSurfaceView extends ShadowSurfaceView {
        /**
         * Each shadow instance has its own holder and surface, so two SurfaceViews never share one
         * Surface.
         */
        private final SurfaceHolder holder = new FakeSurfaceHolder() {
            // A Surface built on a SurfaceTexture is a real, valid surface that MediaPlayer can
            // draw to without a window.
            private final Surface surface = new Surface(new SurfaceTexture(0));

            @Override
            public Surface getSurface() {
                return surface;
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    /**
     * Every test assigns this before the test ends, because close() uses it without a null check.
     */
    private ActivityController<LocalPlayActivity> controller;

    @After
    public void close() {
        // Teardown runs in Android's order after setup(): pause, stop, destroy.
        controller.pause().stop().destroy();
    }

    private String text(LocalPlayActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the recording from the album's viewer and returns the intent the viewer starts. */
    private Intent playFromViewer() throws Exception {
        // The viewer is started with the intent that Album.tap returns for the first item of the
        // first group of a freshly opened album.
        ActivityController<ImagesViewActivity> viewer =
                Robolectric.buildActivity(ImagesViewActivity.class, Album.tap(Album.open(), 0, 0)).setup();
        // ViewPager keeps the pages next to the current one laid out, so several play buttons can
        // exist; only the one on the visible page passes isShown().
        Album.find(viewer.get().findViewById(R.id.images_viewpager), R.id.images_view_play_btn).stream()
                .filter(View::isShown).findFirst().get().performClick();
        Intent play = shadowOf(viewer.get()).getNextStartedActivity();
        // The viewer finishes as it hands over to the player, which is why the player's back key
        // later has to start a new viewer.
        assertTrue(viewer.get().isFinishing());
        viewer.pause().stop().destroy();
        return play;
    }

    @Test
    public void aRecordingThatCannotOpenReturnsToTheViewer() throws Exception {
        Intent play = playFromViewer();
        // Removing the file that the intent names makes the player's open attempt fail.
        new File(play.getStringExtra(LocalPlayActivity.EXTRA_FILE_PATH)).delete();
        controller = Robolectric.buildActivity(LocalPlayActivity.class, play).setup();
        // Advancing the main looper's clock by 50 ms runs the work that the activity posts after
        // setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
        assertEquals(ImagesViewActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void noSnapshotWithoutFreeSpace() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers 100000 blocks in total with 65536 free and available; with this much space the
        // test expects the capture to be refused.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 65536, 65536);
        // Without a provider, ShadowMediaPlayer has no info for the recording's path; this gives
        // every source default info so that prepare succeeds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        controller = Robolectric.buildActivity(LocalPlayActivity.class, playFromViewer()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        controller.get().findViewById(R.id.localplay_capture_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("抓图失败", ShadowToast.getTextOfLatestToast());
        // A refused capture leaves the capture directory for the current date empty.
        assertEquals(0, new File(LocalFileUtils.getCaptureDateDir()).list().length);
    }

    @Test
    public void playsPausesSeeksAndSnapsTheRecording() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Here all 100000 blocks are free, enough for the capture to succeed.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        controller = Robolectric.buildActivity(LocalPlayActivity.class, playFromViewer()).setup();
        LocalPlayActivity a = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Times are shown as hh:mm:ss; the recording lasts five seconds.
        assertEquals("00:00:05", text(a, R.id.localplay_total_time_textview));
        // The sound button starts out selected, and the later click on it clears the selection.
        assertTrue(a.findViewById(R.id.localplay_sound_btn).isSelected());

        // Two seconds of looper time pass; Stand.await then waits until the played-time label
        // catches up to 00:00:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Stand.await(() -> "00:00:02".equals(text(a, R.id.localplay_played_time_textview)));

        // A click on play/pause while playing pauses playback and marks the button as selected.
        a.findViewById(R.id.localplay_play_pause_btn).performClick();
        assertTrue(a.findViewById(R.id.localplay_play_pause_btn).isSelected());
        SeekBar seekBar = a.findViewById(R.id.localplay_progress_seekbar);
        seekBar.setProgress(4);
        // setProgress alone does not fire onStopTrackingTouch, so the listener is called directly,
        // as when a drag is released; progress 4 becomes 00:00:04 once playback resumes.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        a.findViewById(R.id.localplay_play_pause_btn).performClick();
        Stand.await(() -> "00:00:04".equals(text(a, R.id.localplay_played_time_textview)));

        a.findViewById(R.id.localplay_sound_btn).performClick();
        assertFalse(a.findViewById(R.id.localplay_sound_btn).isSelected());

        a.findViewById(R.id.localplay_capture_btn).performClick();
        File[] snaps = new File(LocalFileUtils.getCaptureDateDir()).listFiles();
        assertEquals(1, snaps.length);
        // The snapshot gets the door_ prefix and is not empty; a thumbnail with the same name goes
        // to the thumbnail directory.
        assertTrue(snaps[0].getName().startsWith("door_") && snaps[0].length() > 0);
        assertTrue(new File(LocalFileUtils.getThumbnailDir(), snaps[0].getName()).length() > 0);

        // Back starts the viewer again; "2/4" shows that it reopens on the second of four items,
        // with sharing hidden.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ActivityController<ImagesViewActivity> back =
                Robolectric.buildActivity(ImagesViewActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        assertEquals("2/4", ((TextView) back.get().findViewById(R.id.image_view_title)).getText().toString());
        assertEquals(View.GONE, back.get().findViewById(R.id.image_view_share_btn).getVisibility());
        back.pause().stop().destroy();
    }
}
