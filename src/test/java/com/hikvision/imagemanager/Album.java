package com.hikvision.imagemanager;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes captures and recordings under the album folder the way the live view leaves them.
 */
public final class Album {
    /** 2024-05-02: a recording (newest) and a picture; 2024-05-01: a picture. */
    public static void seed() throws IOException {
        file(LocalFileUtils.getRecordPath("2024-05-02/door_20240502100000000.mp4"), 5 * 1024, 3000);
        jpg(LocalFileUtils.getCapturePath("2024-05-02/door_20240502090000000.jpg"), 2000);
        jpg(LocalFileUtils.getCapturePath("2024-05-01/door_20240501080000000.jpg"), 1000);
        for (String name : new String[]{"door_20240502100000000", "door_20240502090000000", "door_20240501080000000"}) {
            jpg(LocalFileUtils.getThumbnailFilePath(name, true), 0);
        }
    }

    private static void jpg(String path, long modified) throws IOException {
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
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
