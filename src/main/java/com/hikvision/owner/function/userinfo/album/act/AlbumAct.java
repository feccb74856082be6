/*
 * Image picker screen. onCreate scans the media store once, groups images by parent directory into
 * ImageFloder entries ordered by each folder's newest image, and shows the first folder. Choosing
 * a folder from the popup rebuilds the grid adapter from that folder's files. The done button
 * returns the adapter's selected paths. Selection lives in the current adapter, so switching
 * folders starts a fresh selection.
 */
package com.hikvision.owner.function.userinfo.album.act;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.owner.R;
import com.hikvision.owner.function.userinfo.album.adapter.SelectImageAdapter;
import com.hikvision.owner.function.userinfo.album.obj.ImageFloder;
import com.hikvision.owner.function.userinfo.album.popup.FolderPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册选图：按文件夹浏览，单选（isMulti 为 true 时多选），选中的路径以 origin_pictrues 返回
 */
public class AlbumAct extends BaseActivity {
    /**
     * Filled once by scanFolders; the popup receives this same list object.
     */
    private final List<ImageFloder> folders = new ArrayList<>();
    private GridView gridView;
    private TextView chooseDir;
    private TextView totalCount;
    /**
     * Recreated on each folder switch and null until the first folder is shown.
     */
    private SelectImageAdapter adapter;
    private FolderPopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        initViews();
        centerText.setText(R.string.album_title);
        leftImage.setOnClickListener(v -> finish());
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.album_done);
        rightText.setOnClickListener(v -> returnResult());
        gridView = findViewById(R.id.id_gridView);
        chooseDir = findViewById(R.id.id_choose_dir);
        totalCount = findViewById(R.id.id_total_count);
        chooseDir.setOnClickListener(v -> showFolders());
        scanFolders();
        // With no images, no adapter is built, and returnResult then sends an empty list.
        if (!folders.isEmpty()) {
            showFolder(folders.get(0));
        }
    }

    private void scanFolders() {
        // Only the file path column is read. Descending modification order makes each folder's
        // newest indexed image the first one met.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return;
        }
        Map<String, ImageFloder> byDir = new LinkedHashMap<>();
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            File dir = new File(path).getParentFile();
            // A directory is added the first time one of its images appears, so its entry keeps
            // that image as the cover path; later images from the same directory are skipped.
            // LinkedHashMap keeps that discovery order.
            if (dir != null && !byDir.containsKey(dir.getAbsolutePath())) {
                // The count comes from listing the directory on disk, not from media rows. For
                // example, a folder with 3 indexed images and 5 jpg files on disk shows 5.
                byDir.put(dir.getAbsolutePath(), new ImageFloder(dir.getAbsolutePath(), path, listImages(dir).size()));
            }
        }
        cursor.close();
        folders.addAll(byDir.values());
    }

    private static List<String> listImages(File dir) {
        List<String> images = new ArrayList<>();
        // Lowercasing makes the extension test case-insensitive: IMG_1.JPG matches, while a.gif
        // and a.jpg.tmp do not.
        File[] files = dir.listFiles((d, name) -> name.toLowerCase().matches(".*\\.(jpg|jpeg|png)$"));
        // listFiles returns null for a missing or unreadable directory, which leaves the list
        // empty.
        if (files != null) {
            for (File file : files) {
                images.add(file.getAbsolutePath());
            }
        }
        return images;
    }

    private void showFolder(ImageFloder folder) {
        adapter = new SelectImageAdapter(this, R.layout.album_grid_item, listImages(new File(folder.getDir())), null);
        // Passes -1 for multi-select and 1 otherwise; the adapter interprets the limit.
        adapter.setMaxSelectCount(getIntent().getBooleanExtra("isMulti", false) ? -1 : 1);
        gridView.setAdapter(adapter);
        chooseDir.setText(folder.getName());
        // Shows the count recorded at scan time, which can differ from the grid if files changed
        // since.
        totalCount.setText(folder.getCount() + getString(R.string.text_zhang));
    }

    private void showFolders() {
        // The popup is built lazily once and then reused; its listener swaps the grid and closes
        // the popup.
        if (popupWindow == null) {
            View content = getLayoutInflater().inflate(R.layout.album_pop_dir, null);
            popupWindow = new FolderPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, folders, content);
            popupWindow.setListener(folder -> {
                showFolder(folder);
                popupWindow.dismiss();
            });
        }
        popupWindow.showAsDropDown(chooseDir);
    }

    private void returnResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra("origin_pictrues",
                new ArrayList<>(adapter == null ? new ArrayList<>() : adapter.getSelectedImages()));
        setResult(RESULT_OK, data);
        finish();
    }
}
