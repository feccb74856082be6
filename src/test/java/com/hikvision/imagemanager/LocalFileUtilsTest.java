/*
 * Checks that the names and paths the live view builds are where the album reads. Capture, record,
 * temp and thumbnail paths share one base directory, and the dated folders use today's date. A
 * picture and a video created at those paths appear as two entries for today after ImageManager
 * reloads.
 */
package com.hikvision.imagemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hikvision.imagemanager.bean.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalFileUtilsTest {
    @Test
    public void liveViewPathsLandWhereTheAlbumLooks() throws Exception {
        String name = LocalFileUtils.formatTimestampName("D12345");
        // The prefix, an underscore, then 17 digits.
        assertTrue(name.matches("D12345_\\d{17}"));
        // %tF gives yyyy-MM-dd, the folder name used under the capture, record and temp folders.
        String today = String.format("%tF", Calendar.getInstance());
        String base = LocalFileUtils.getBaseDir();
        String picture = LocalFileUtils.getCaptureFilePath(name, true);
        String video = LocalFileUtils.getVideoFilePath(name, true);
        String thumbnail = LocalFileUtils.getThumbnailFilePath(name, true);
        assertEquals(base + "/capture_owner/" + today + "/" + name + ".jpg", picture);
        assertEquals(base + "/record_owner/" + today + "/" + name + ".mp4", video);
        assertEquals(base + "/thumbnails_owner/" + name + ".jpg", thumbnail);
        assertEquals(base + "/temp_owner/" + today + "/" + name + ".jpg", LocalFileUtils.getTempFilePath(name, true));
        assertEquals(base + "/thumbnails_temp_owner/" + name + ".jpg", LocalFileUtils.getThumbnailTempFilePath(name, true));
        // Only the folders are asserted: the temp path methods create their folders when called,
        // while the files themselves are not created.
        assertTrue(new File(base, "temp_owner/" + today).isDirectory() && new File(base, "thumbnails_temp_owner").isDirectory());

        assertTrue(new File(picture).createNewFile() && new File(video).createNewFile());
        // Reload rescans the disk, so files made after the manager last loaded are seen.
        ImageManager.getInstance().reload();
        List<Image> day = ImageManager.getInstance().getImagesForDate(today);
        assertEquals(2, day.size());
        // The thumbnail path is built from the name alone, outside any dated folder.
        assertEquals(thumbnail, day.get(0).getThumbnailsPath());
    }
}
