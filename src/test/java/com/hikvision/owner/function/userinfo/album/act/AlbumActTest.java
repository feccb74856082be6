/*
 * Checks the album picker, fed by a test ContentProvider whose rows are picture files written
 * under the cache directory and grouped by their folder names. Picking from the repair form opens
 * the album on the Camera folder, switching folders through the popup shows the other folder's
 * count, and choosing a picture returns its path under origin_pictrues, which fills the repair
 * form's first image slot. A picker opened without an intent allows one picture and refuses a
 * second with a toast.
 */
package com.hikvision.owner.function.userinfo.album.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hikvision.commonlib.base.BaseApp;
import com.hikvision.owner.R;
import com.hikvision.owner.function.repair.RepairActivity;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class AlbumActTest {
    /** The phone's media store: one row per picture file. */
    public static class Media extends ContentProvider {
        /**
         * One shared static cursor with a single _data column of absolute paths; picture() appends
         * to it and every query returns it.
         */
        static final MatrixCursor ROWS = new MatrixCursor(new String[]{"_data"});

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns the same cursor for every query, whatever the uri, projection, selection or
            // sort order.
            return ROWS;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes an 8x8 image, PNG when the name ends in .png and JPEG otherwise, adds its absolute
     * path as a media row and returns that path.
     */
    private static String picture(File dir, String name) throws IOException {
        // The parent folder's name becomes the album's folder entry, such as Camera or
        // Screenshots.
        dir.mkdirs();
        File file = new File(dir, name);
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), name.endsWith(".png") ? "png" : "jpg", file);
        Media.ROWS.addRow(new Object[]{file.getAbsolutePath()});
        return file.getAbsolutePath();
    }

    @Test
    public void pickOnePictureFromAnotherFolderForTheRepairForm() throws IOException {
        File root = BaseApp.getApplication().getCacheDir();
        picture(new File(root, "Camera"), "a1.jpg");
        picture(new File(root, "Camera"), "a2.jpg");
        String wanted = picture(new File(root, "Screenshots"), "b1.png");
        // Registered under the authority "media", which MediaStore queries use, so the album's
        // query reaches Media.
        Robolectric.setupContentProvider(Media.class, "media");
        LoggedIn.resident(Stand.start());

        RepairActivity repair = Robolectric.buildActivity(RepairActivity.class).setup().get();
        repair.findViewById(R.id.rl_repair_image_plus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picture source sheet is a DialogFragment tagged with RepairActivity's class name;
        // its item 0 opens the album for a result.
        DialogFragment sheet = (DialogFragment) repair.getSupportFragmentManager().findFragmentByTag(RepairActivity.class.getName());
        ((ListView) sheet.getView().findViewById(R.id.lv_items)).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult album = shadowOf(repair).getNextStartedActivityForResult();

        AlbumAct activity = Robolectric.buildActivity(AlbumAct.class, album.intent).setup().get();
        GridView grid = activity.findViewById(R.id.id_gridView);
        // The Camera folder with its two pictures is shown first, so the grid starts with 2 cells.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Camera", ((TextView) activity.findViewById(R.id.id_choose_dir)).getText().toString());

        activity.findViewById(R.id.id_choose_dir).performClick();
        View folders = ReflectionHelpers.<PopupWindow>getField(activity, "popupWindow").getContentView();
        ((ListView) folders.findViewById(R.id.id_list_dir)).performItemClick(null, 1, 1);
        assertEquals("1张", ((TextView) activity.findViewById(R.id.id_total_count)).getText().toString());

        // getView builds the cell for position 0 directly; clicking its image selects b1.png.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.id_item_image).performClick();
        // The toolbar's right button confirms the choice and sets the result.
        activity.findViewById(R.id.toolbar_right_tv).performClick();
        assertEquals(wanted, shadowOf(activity).getResultIntent().getStringArrayListExtra("origin_pictrues").get(0));

        // Delivering the album's result to the repair form makes its first image slot visible.
        shadowOf(repair).receiveResult(album.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals(View.VISIBLE, repair.findViewById(R.id.rl_repair_image_1).getVisibility());
    }

    @Test
    public void singlePickerRefusesASecondPicture() throws IOException {
        File dir = new File(BaseApp.getApplication().getCacheDir(), "Camera");
        picture(dir, "c1.jpg");
        picture(dir, "c2.jpg");
        Robolectric.setupContentProvider(Media.class, "media");
        AlbumAct activity = Robolectric.buildActivity(AlbumAct.class).setup().get();
        GridView grid = activity.findViewById(R.id.id_gridView);
        // Selects c1 through its select box and then tries c2; with the default limit of one, the
        // second choice is refused.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.id_item_select).performClick();
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.id_item_select).performClick();
        // Idle the main looper so the refusal toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("你最多只能选择1张图片", ShadowToast.getTextOfLatestToast());
    }
}
