// Stand-in for the Baidu OCR UI worker pool.
package com.baidu.ocr.ui.camera;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraThreadPool {
    private static final ExecutorService POOL = Executors.newSingleThreadExecutor();

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
