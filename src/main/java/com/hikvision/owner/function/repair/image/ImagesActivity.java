/*
 * Full-screen image viewer opened with a list of image addresses, a 1-based start index and a flag
 * that can hide the delete button. onCreate reads the intent, builds the pager with ImageAdapter,
 * then attaches a PageIndicator, which also tracks the current page for deletion. Deleting asks
 * for confirmation, removes the entry from the list and finishes with result code 1 carrying the
 * shorter list; leaving without a deletion sets no result.
 */
package com.hikvision.owner.function.repair.image;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.commonlib.widget.dialog.ConfirmDialog;
import com.hikvision.owner.R;

import java.util.ArrayList;

/**
 * 图片查看器
 *
 */

public class ImagesActivity extends BaseActivity {
    /**
     * EXTRA_INDEX is 1-based, so the first image is 1; EXTRA_DATA is also the key under which the
     * list is sent back.
     */
    public static String EXTRA_INDEX = "image_index";
    public static String EXTRA_DATA = "image_data";
    public static String EXTRA_DELETE = "image_delete";

    @BindView(R.id.iv_left_back)
    ImageView mIvLeftBack;
    @BindView(R.id.iv_delete_image)
    ImageView mIvDeleteImage;
    @BindView(R.id.vp_image)
    ViewPager mVpImage;
    @BindView(R.id.ll_dot_horizontal)
    LinearLayout mLlDotHorizontal;

    private ImageAdapter adapter;
    private int currentIndex;
    private ArrayList<String> images;
    private PageIndicator pageIndicator;

    private boolean hideDelete;
    /**
     * Set once an image is deleted; returnResult sends the list back only when this is true.
     */
    private boolean changed;
    private ConfirmDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
        setupPageIndicator();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (null != intent) {
            // Defaults to 1, the first image, when the extra is absent; every use subtracts one to
            // get the zero-based pager position.
            currentIndex = intent.getIntExtra(EXTRA_INDEX, 1);
            hideDelete = intent.getBooleanExtra(EXTRA_DELETE, false);
            // The list is used without a null check in initView and setupPageIndicator, so callers
            // must supply it.
            images = intent.getStringArrayListExtra(EXTRA_DATA);
        }

    }

    @Override
    protected void initView() {
        if (hideDelete) {
            mIvDeleteImage.setVisibility(View.GONE);
        }

        adapter = new ImageAdapter(images);
        mVpImage.setAdapter(adapter);
        // Example: an index of 3 opens the pager on position 2, the third image.
        mVpImage.setCurrentItem(currentIndex - 1);
    }

    /**
     * Runs after initView, so the dot count matches the list and the starting dot matches the page
     * just set; the indicator then follows page changes as a listener.
     */
    private void setupPageIndicator() {
        pageIndicator = new PageIndicator(this, mLlDotHorizontal,
                images.size(), currentIndex - 1);
        mVpImage.addOnPageChangeListener(pageIndicator);
    }

    @OnClick({R.id.iv_left_back, R.id.iv_delete_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                returnResult();
                finish();
                break;
            case R.id.iv_delete_image:
                // The indicator, not the pager, supplies the page to delete; until the first page
                // change it holds the start position.
                final int position = pageIndicator.getCurrentPage();
                showDeleteDialog(position);
                break;
        }
    }

    private void showDeleteDialog(final int position) {
        dialog = new ConfirmDialog.Builder(this)
                .setMessage("确认删除图片？")
                .setNegativeButton("取消", (view -> {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                }))
                .setPositiveButton("确定", (view -> {
                    if (null != dialog) {
                        dialog.dismiss();
                        deleteImage(position);
                    }
                }))
                .create();
        dialog.show();
    }

    /**
     * Removes the entry from the same list the adapter holds, then returns it and closes; the
     * pager is not refreshed because the screen finishes right away.
     */
    private void deleteImage(int position) {
        changed = true;
        images.remove(position);
        returnResult();
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        returnResult();
    }

    private void returnResult() {
        if (changed) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra(EXTRA_DATA, images);
            // Result code 1 marks a changed list; without a deletion no result is set, so the
            // caller receives the default cancelled result.
            setResult(1, intent);
        }
    }
}
