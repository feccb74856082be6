/*
 * Loads an image from a file path passed in the intent, lets the user rotate it and crop it to the
 * mask frame, and writes the crop as a JPEG to a second path from the intent. onCreate reads the
 * three extras and checks both paths, then initView loads the image and attaches one shared click
 * listener to the three buttons. On confirm, the listener crops the image and passes the bitmap to
 * saveCroppedBitmap, which writes the file on a worker thread, sets the result and finishes.
 * Callers must supply both paths; the crop type falls back to 0 when absent.
 */
package com.hikvision.owner.function.realname;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.ocr.ui.camera.CameraThreadPool;
import com.baidu.ocr.ui.camera.MaskView;
import com.baidu.ocr.ui.camera.OCRCameraLayout;
import com.baidu.ocr.ui.crop.CropView;
import com.baidu.ocr.ui.crop.FrameOverlayView;
import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪页面
 */

public class CropActivity extends BaseActivity {

    /**
     * Intent extra keys read in onCreate. CROP_PATH is also the key under which the written path
     * is returned in the result intent.
     */
    public static final String ORI_PATH = "ori_path";
    public static final String CROP_PATH = "crop_path";
    public static final String CROP_TYPE = "crop_type";

    @BindView(R.id.crop_view)
    CropView cropView;
    @BindView(R.id.ocrCameraLayout)
    OCRCameraLayout ocrCameraLayout;
    @BindView(R.id.rotate_button)
    ImageView rotateButton;
    @BindView(R.id.confirm_button)
    ImageView confirmButton;
    @BindView(R.id.cancel_button)
    ImageView cancelButton;

    @BindView(R.id.crop_mask_view)
    MaskView cropMaskView;
    @BindView(R.id.overlay_view)
    FrameOverlayView overlayView;

    private String oriPath;
    private String cropPath;
    /**
     * Mask type handed to the MaskView. It is also returned to the caller under "contentType" when
     * the save succeeds.
     */
    private int cropType;

    /**
     * Left empty because all setup runs from onCreate.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.bd_ocr_crop);
        ButterKnife.bind(this);

        oriPath = getIntent().getStringExtra(ORI_PATH);
        cropPath = getIntent().getStringExtra(CROP_PATH);
        cropType = getIntent().getIntExtra(CROP_TYPE, 0);

        // If either path is empty, a toast is shown and initView is skipped. No image is loaded
        // and no button listeners are attached, so the activity stays open until the user leaves
        // it.
        if (TextUtils.isEmpty(oriPath) || TextUtils.isEmpty(cropPath)) {
            ToastHelper.showToast(this, "参数不合法，mOripath=" + oriPath + ",mCroppath=" + cropPath, "");
            return;
        }
        initView();
    }

    @Override
    protected void initView() {
        cropView.setFilePath(oriPath);
        ocrCameraLayout.setOrientation(OCRCameraLayout.ORIENTATION_PORTRAIT);
        cropMaskView.setMaskType(cropType);
        // The overlay is hidden because the crop rectangle is taken from the mask view, not from
        // this overlay.
        overlayView.setVisibility(View.INVISIBLE);
        rotateButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
    }

    /**
     * Dispatches by comparing the clicked view's identity with the three bound buttons, so it only
     * works after initView has attached it to them.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == rotateButton) {
                // Each press rotates the displayed image by a further 90 degrees.
                cropView.rotate(90);
            } else if (v == confirmButton) {
                Rect cropRect = null;
                // Every branch, including the default, takes the mask's frame rectangle, so the
                // crop area is the mask frame whatever the mask type is.
                switch (cropMaskView.getMaskType()) {
                    case 1:
                        cropRect = cropMaskView.getFrameRect();
                        break;
                    case 2:
                        cropRect = cropMaskView.getFrameRect();
                        break;
                    default:
                        cropRect = cropMaskView.getFrameRect();
                }
                // The crop is written asynchronously, and the activity finishes from inside
                // saveCroppedBitmap, not from here.
                Bitmap bitmap = cropView.crop(cropRect);
                saveCroppedBitmap(bitmap, cropPath);
            } else if (v == cancelButton) {
                // Cancel finishes without calling setResult, so the caller gets Android's default
                // RESULT_CANCELED with no data.
                cropView.setFilePath(null);
                CropActivity.this.finish();
            }
        }
    };

    /**
     * Writes the JPEG at quality 100 on the CameraThreadPool thread. It then returns RESULT_OK
     * with the mask type and the path, or RESULT_CANCELED if the file could not be written, and
     * finishes.
     */
    private void saveCroppedBitmap(final Bitmap bitmap, final String path) {
        CameraThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Becomes true only when compress reports success and close does not throw. If the
                // stream cannot be opened, saved stays false.
                boolean saved = false;
                try {
                    FileOutputStream fos = new FileOutputStream(path);
                    boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();
                    saved = written;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!saved) {
                    setResult(Activity.RESULT_CANCELED);
                    CropActivity.this.finish();
                    return;
                }

                Intent intent = new Intent();
                // Echoes the crop type so the caller knows which mask the image was cut with.
                intent.putExtra("contentType", cropType);
                intent.putExtra(CROP_PATH, path);
                setResult(Activity.RESULT_OK, intent);
                CropActivity.this.finish();
            }
        });
    }
}
