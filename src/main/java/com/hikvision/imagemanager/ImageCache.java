/*
 * Keeps decoded bitmaps keyed by file path behind soft references and hands them to a
 * BitmapLoadListener. Decoding runs either on the calling thread or on a pool of five worker
 * threads. A cache hit reports at once on the calling thread, and a synchronous miss decodes,
 * stores and reports. An asynchronous miss queues a decode whose result is stored and then posted
 * back through a Handler. The map is guarded by locking on itself because worker threads write to
 * it. clear shuts down the pool and empties the cache, and the next asynchronous load builds a new
 * pool.
 */
package com.hikvision.imagemanager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * ImageCache
 */
public class ImageCache {

    /**
     * BitmapLoadListener
     */
    public interface BitmapLoadListener {

        /**
         * bitmap加载情况响应
         *
         * @param bitmap
         * @param target
         */
        void onBitmapLoaded(Bitmap bitmap, ImageView target);

    }

    private Map<String, SoftReference<Bitmap>> bitmapCache = null;
    private Handler mainHandler = null;
    private ExecutorService executor = null;

    private ImageCache() {
        bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
        // The no-argument Handler binds to the Looper of the thread that first calls getInstance,
        // so asynchronous results are delivered on that thread.
        mainHandler = new Handler();
    }

    /**
     * 单例获取
     *
     * @return instance
     */
    public static synchronized ImageCache getInstance() {
        if (null == instance) {
            instance = new ImageCache();
        }

        return instance;
    }

    private static ImageCache instance;

    /**
     * 清除缓存
     */
    public void clear() {
        if (executor != null) {
            if (!executor.isShutdown()) {
                executor.shutdown();
            }

            executor = null;
        }

        bitmapCache.clear();
    }

    public void loadBitmap(final String path, final ImageView target, boolean asyncDecode,
                           final BitmapLoadListener listener) {
        Bitmap bitmap = getCachedBitmap(path);
        if (bitmap != null) {
            // On a hit the listener is called synchronously, before loadBitmap returns.
            listener.onBitmapLoaded(bitmap, target);
            return;
        }

        if (!asyncDecode) {
            bitmap = decodeBitmap(path);
            // When decoding fails nothing is cached and the listener is not called, in the
            // synchronous path here and in the asynchronous one below.
            if (bitmap != null) {
                synchronized (bitmapCache) {
                    bitmapCache.put(path, new SoftReference<Bitmap>(bitmap));
                }

                listener.onBitmapLoaded(bitmap, target);
            }

            return;
        }

        if (executor == null) {
            // Created lazily and reused by later loads until clear shuts it down and drops it.
            executor = Executors.newFixedThreadPool(5);  //5个线程数
        }

        Runnable decodeTask = new Runnable() {
            @Override
            public void run() {
                final Bitmap rawBitmap = decodeBitmap(path);
                if (rawBitmap != null) {
                    synchronized (bitmapCache) {
                        bitmapCache.put(path, new SoftReference<Bitmap>(rawBitmap));
                    }

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onBitmapLoaded(rawBitmap, target);
                        }
                    });
                }

            }
        };
        executor.submit(decodeTask);
    }

    private Bitmap getCachedBitmap(String path) {
        SoftReference<Bitmap> cacheRef = null;
        synchronized (bitmapCache) {
            if (bitmapCache.containsKey(path)) {
                cacheRef = bitmapCache.get(path);
            }

            Bitmap bitmap = null;
            if (cacheRef != null) {
                // 如果软引用没有被收回，SoftReference.get返回缓存对象, 否则重新解码
                bitmap = cacheRef.get();
            }

            return bitmap;
        }
    }

    private Bitmap decodeBitmap(String path) {
        BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
        // A sample size of 1 decodes the file at full resolution.
        factoryOptions.inSampleSize = 1;
        Bitmap bitmap = BitmapFactory.decodeFile(path, factoryOptions);
        return bitmap;
    }

}
