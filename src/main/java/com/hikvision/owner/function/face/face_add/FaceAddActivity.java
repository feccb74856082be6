/*
 * Camera screen. onResume opens the camera and starts the preview if the surface already exists;
 * otherwise the surface callback starts the preview once the surface is created. onPause releases
 * the camera. Pressing the take button captures a JPEG, writes it to the path passed in the
 * intent, and finishes with RESULT_OK and the Intent from result(), which subclasses can override.
 */
package com.hikvision.owner.function.face.face_add;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.owner.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照页面：拍一张照片，保存到调用方给出的路径（"output"）后返回
 */
public class FaceAddActivity extends BaseActivity {

    /**
     * Opened in onResume and released in onPause, so it is only usable between those two calls.
     */
    private Camera camera;
    protected String outputPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_add);
        // initData runs before initView, so outputPath is set before the button can trigger save.
        initData(savedInstanceState);
        initView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        outputPath = getIntent().getStringExtra(MediaStore.EXTRA_OUTPUT);
    }

    @Override
    protected void initView() {
        ((SurfaceView) findViewById(R.id.sv_preview)).getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Covers the first launch, when the surface is created after onResume has already
                // opened the camera.
                try {
                    camera.setPreviewDisplay(holder);
                    camera.startPreview();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        // Only the JPEG callback is passed; the shutter and raw callbacks are null, so save
        // receives compressed image bytes.
        findViewById(R.id.bt_take).setOnClickListener(v -> camera.takePicture(null, null, (data, c) -> save(data)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopened on every resume because onPause released the previous instance.
        camera = Camera.open();
        SurfaceHolder holder = ((SurfaceView) findViewById(R.id.sv_preview)).getHolder();
        // If the surface already exists, surfaceCreated will not fire again, so the preview must
        // be started here.
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frees the camera for other users; the field still refers to the released object until
        // the next onResume.
        camera.release();
    }

    private void save(byte[] data) {
        File file = new File(outputPath);
        // Creates any missing parent directories; an existing directory is left as is.
        file.getParentFile().mkdirs();
        // try-with-resources closes the stream even if the write fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            // On failure a toast is shown and the activity stays open without setting a result.
            showToast("照片保存失败");
            return;
        }
        setResult(RESULT_OK, result());
        finish();
    }

    /**
     * 返回给上一级页面的数据
     */
    protected Intent result() {
        // The base version returns null, so setResult gets no data Intent; subclasses override
        // this to attach extras.
        return null;
    }
}
