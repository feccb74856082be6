/*
 * Test helper that writes picture, video and thumbnail files into the album folders through
 * LocalFileUtils, then opens PictureVideoActivity under Robolectric and waits until it lists two
 * day groups. find() walks the view tree by id, because the list rows and their grids are built at
 * runtime; tap() uses it to reach a grid cell. Each file's modified time is a fixed base plus an
 * offset, so the files sort in a known order.
 */
package com.hikvision.imagemanager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.hikvision.imagemanager.activity.PictureVideoActivity;
import com.hikvision.owner.support.Stand;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Makes captures and recordings under the album folder the way the live view leaves them.
 */
public final class Album {
    /** 2024-05-02: a recording (newest) and a picture; 2024-05-01: a picture. */
    public static void seed() throws IOException {
        // 5 KB of zero bytes gives the recording a size on disk; it is not a playable video. An
        // offset of 3000 ms makes it the newest file.
        file(LocalFileUtils.getRecordPath("2024-05-02/door_20240502100000000.mp4"), 5 * 1024, 3000);
        jpg(LocalFileUtils.getCapturePath("2024-05-02/door_20240502090000000.jpg"), 2000);
        jpg(LocalFileUtils.getCapturePath("2024-05-01/door_20240501080000000.jpg"), 1000);
        for (String name : new String[]{"door_20240502100000000", "door_20240502090000000", "door_20240501080000000"}) {
            // Thumbnails are named after each capture without its extension and go into the
            // thumbnail folder through getThumbnailFilePath.
            jpg(LocalFileUtils.getThumbnailFilePath(name, true), 0);
        }
    }

    /** The album screen with the seeded files listed. */
    public static PictureVideoActivity open() throws IOException {
        seed();
        PictureVideoActivity album = Robolectric.buildActivity(PictureVideoActivity.class).setup().get();
        // Seeding runs before the activity starts, so its first load finds the files; two grids
        // mean both day groups have rendered.
        Stand.await(() -> find(album.findViewById(R.id.images_listview), R.id.images_listview_image_gridview).size() == 2);
        return album;
    }

    /** Taps a thumbnail of a day and returns the intent the album starts. */
    public static Intent tap(PictureVideoActivity album, int day, int index) {
        // day counts grids in tree order and index counts cells inside that grid. The intent is
        // read from Robolectric's shadow instead of starting a real activity.
        GridView grid = (GridView) find(album.findViewById(R.id.images_listview), R.id.images_listview_image_gridview).get(day);
        grid.performItemClick(grid.getChildAt(index), index, 0);
        return shadowOf(album).getNextStartedActivity();
    }

    /**
     * Depth-first and pre-order, including v itself, so matches come in tree order and nested
     * matches are kept as well.
     */
    public static List<View> find(View v, int id) {
        List<View> out = new ArrayList<>();
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) v).getChildAt(i), id));
            }
        }
        return out;
    }

    private static void jpg(String path, long modified) throws IOException {
        // Creates the dated folder first, since FileOutputStream does not create missing folders.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // A real 40x30 JPEG, so the album and the viewer can decode it.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Offsets from the same base set the sort order: larger means newer.
        new File(path).setLastModified(1714500000000L + modified);
    }

    private static void file(String path, int size, long modified) throws IOException {
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[size]);
        }
        new File(path).setLastModified(1714500000000L + modified);
    }
}
