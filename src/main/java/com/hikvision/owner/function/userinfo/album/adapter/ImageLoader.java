/*
 * Singleton that loads local image files into ImageViews off the main thread. displayImage first
 * checks an LruCache keyed by path. On a miss, it queues a decode task in taskQueue. A looper
 * thread receives one message per queued task, takes a task in FIFO or LIFO order and runs it on a
 * fixed pool. threadSemaphore throttles how fast tasks leave the queue. Each result is posted to
 * uiHandler, which sets the bitmap only if the ImageView's tag still equals the path, so a
 * recycled view shows only its latest request.
 */
package com.hikvision.owner.function.userinfo.album.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class ImageLoader {

    private static ImageLoader instance = null;

    /**
     * Sized in bytes, through sizeOf, rather than by entry count.
     */
    private LruCache<String, Bitmap> cache;
    private ExecutorService threadPool;
    private int threadCount = 1;
    private LoadOrder loadOrder = LoadOrder.LIFO;
    /**
     * Guarded by this object's lock, which addTask and takeTask both hold.
     */
    private LinkedList<Runnable> taskQueue;
    private Thread loaderThread;
    /**
     * Holds threadCount permits; the poll handler takes one after each dispatch, and each finished
     * task returns one.
     */
    private volatile Semaphore threadSemaphore;
    private Handler pollHandler;
    private Handler uiHandler;
    /**
     * Starts at zero and is released once the loader thread has created pollHandler, so addTask
     * can wait for it.
     */
    private volatile Semaphore handlerReady = new Semaphore(0);

    /**
     * 调度策略
     */
    public enum LoadOrder {
        FIFO,
        LIFO;
    }

    /**
     * 私有构造函数
     *
     * @param threadCount 线程数量
     * @param loadOrder   调度策略
     */
    private ImageLoader(int threadCount, LoadOrder loadOrder) {
        init(threadCount, loadOrder);
    }

    public static ImageLoader getInstance() {
        // Arguments given on first creation win; later calls with other values get the existing
        // instance unchanged.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(1, LoadOrder.LIFO);
                }
            }

        }
        return instance;
    }

    @SuppressLint("HandlerLeak")
    private void init(int threadCount, LoadOrder loadOrder) {
        loaderThread = new Thread() {
            @Override
            public void run() {
                Looper.prepare();

                pollHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // One message is sent per added task, so the queue holds at least one task
                        // whenever a message arrives.
                        threadPool.execute(takeTask());
                        try {
                            // Blocks the loader thread while no permit is free, so new requests
                            // build up in taskQueue, where LIFO order picks the newest one.
                            threadSemaphore.acquire();
                        } catch (InterruptedException e) {
                        }
                    }
                };

                // Released only after pollHandler is assigned, so a waiting addTask sees a
                // non-null handler.
                handlerReady.release();
                Looper.loop();
            }
        };

        loaderThread.start();

        long maxMemory = Runtime.getRuntime().maxMemory();
        // A quarter of the heap limit; for example, a 256 MB limit gives a 64 MB cache.
        int cacheSize = (int) (maxMemory / 4);
        cache = new LruCache<String, Bitmap>(cacheSize) {

            @Override
            protected int sizeOf(String key, Bitmap value) {
                return sizeOfBitmap(key, value);
            }

            protected int sizeOfBitmap(String key, Bitmap value) {
                // The byte count of the pixel data; a 1000×1000 ARGB_8888 bitmap has 4000 bytes
                // per row, so it counts as 4,000,000 bytes.
                return value.getRowBytes() * value.getHeight();
            }
        };

        // create threadpool
        threadPool = Executors.newFixedThreadPool(threadCount);
        threadSemaphore = new Semaphore(threadCount);

        taskQueue = new LinkedList<Runnable>();
        // A null order falls back to LIFO, so takeTask always sees FIFO or LIFO.
        this.loadOrder = loadOrder != null ? loadOrder : LoadOrder.LIFO;
    }

    @SuppressLint("HandlerLeak")
    public void displayImage(final String path, final ImageView imageView) {
        // The tag records the latest path asked for this view; uiHandler compares against it
        // before setting the image.
        imageView.setTag(path);

        // 主线程
        if (uiHandler == null) {
            // Created with no Looper argument, so it binds to the looper of the thread making the
            // first call; that call must therefore come from the main thread.
            uiHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // 获取得到图片，为imageView回调设置图片
                    ImageHolder holder = (ImageHolder) msg.obj;
                    ImageView imageView = holder.imageView;
                    Bitmap bm = holder.bitmap;
                    String path = holder.url;
                    if (imageView.getTag().toString().equals(path)) {
                        imageView.setImageBitmap(bm);
                    }
                }
            };
        }

        // 先在缓存中寻址当前对应bitmap
        Bitmap bm = getBitmapFromCache(path);
        if (bm != null) {
            ImageHolder holder = new ImageHolder();
            holder.bitmap = bm;
            holder.imageView = imageView;
            holder.url = path;

            Message message = Message.obtain();
            message.obj = holder;
            // Even a cache hit goes through the handler, so the bitmap is set asynchronously
            // rather than inside this call.
            uiHandler.sendMessage(message);

        } else {
            addTask(new Runnable() {
                @Override
                public void run() {
                    ImageSize imageSize = getImageSize(imageView);
                    int reqWidth = imageSize.width;
                    int reqHeight = imageSize.height;
                    Bitmap bm = decodeSampledBitmap(path, reqWidth, reqHeight);
                    bm = BitmapHelper.processBitmap(path, bm);
                    // A null bitmap is not cached, and a path already cached is not replaced.
                    addBitmapToCache(path, bm);

                    ImageHolder holder = new ImageHolder();
                    holder.bitmap = getBitmapFromCache(path);
                    holder.imageView = imageView;
                    holder.url = path;
                    Message message = Message.obtain();
                    message.obj = holder;
                    uiHandler.sendMessage(message);
                    // Returns the permit the loader thread took for this dispatch, letting it take
                    // the next task.
                    threadSemaphore.release();
                }
            });
        }
    }

    /**
     * desc:添加Runnable至任务队列中.
     */
    private synchronized void addTask(Runnable runnable) {
        try {
            if (pollHandler == null) {
                // Waits only while the loader thread has not yet set pollHandler, so early tasks
                // are not queued without a message.
                handlerReady.acquire();
            }
        } catch (InterruptedException e) {
        }

        taskQueue.add(runnable);

        if (pollHandler != null) {
            pollHandler.sendEmptyMessage(0x110);
        }
    }

    /**
     * desc:从任务队列取出一个方法
     */
    private synchronized Runnable takeTask() {
        if (loadOrder == LoadOrder.FIFO) {
            // FIFO serves the oldest request first; LIFO serves the most recent one, which suits a
            // list the user is scrolling.
            return taskQueue.removeFirst();
        } else if (loadOrder == LoadOrder.LIFO) {
            return taskQueue.removeLast();
        }
        return null;
    }

    /**
     * Desc:单例调用
     *
     * @param threadCount 线程数量
     * @param loadOrder   调度方式
     * @return 实例
     */
    public static ImageLoader getInstance(int threadCount, LoadOrder loadOrder) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(threadCount, loadOrder);
                }
            }
        }
        return instance;
    }

    /**
     * desc:按照控件大小获取需求的宽高,顺序：实际宽度》布局宽度》最大宽度》屏幕宽度
     */
    private ImageSize getImageSize(ImageView imageView) {
        ImageSize imageSize = new ImageSize();
        DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();

        // WRAP_CONTENT skips the measured width; MATCH_PARENT (-1) passes through, because it
        // fails the next check.
        int width = lp.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getWidth();
        if (width <= 0) {
            width = lp.width;
        }
        if (width <= 0) {
            // For example, a view with wrap_content and no maxWidth ends up using the screen
            // width.
            width = getImageViewFieldValue(imageView, "mMaxWidth");
        }
        if (width <= 0) {
            width = displayMetrics.widthPixels;
        }

        int height = lp.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getHeight();
        if (height <= 0) {
            height = lp.height;
        }
        if (height <= 0) {
            height = getImageViewFieldValue(imageView, "mMaxHeight");
        }
        if (height <= 0) {
            height = displayMetrics.heightPixels;
        }
        imageSize.width = width;
        imageSize.height = height;

        return imageSize;

    }

    private class ImageSize {
        int width;
        int height;
    }

    /**
     * 提供存储比特图的对象
     *
     */
    private class ImageHolder {
        Bitmap bitmap;
        ImageView imageView;
        String url;
    }

    /**
     * 将图片从缓存中读取出来
     *
     * @param key 图片路径
     * @return 位图
     */
    private Bitmap getBitmapFromCache(String key) {
        return cache.get(key);
    }

    /**
     * 将图片加入至缓存中
     *
     * @param key    图片路径
     * @param bitmap 图片
     */
    private void addBitmapToCache(String key, Bitmap bitmap) {
        if (getBitmapFromCache(key) == null) {
            if (bitmap != null) {
                cache.put(key, bitmap);
            }
        }
    }

    /**
     * 根据图片需要显示的宽和高对图片进行压缩
     *
     * @param path      图片路径
     * @param reqWidth  期望宽度
     * @param reqHeight 期望高度
     * @return 位图
     */
    private Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        // 获得图片的宽和高，并不把图片加载到内存中
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // 使用获得到的InSampleSize再次解析图片
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        return bitmap;
    }

    /**
     * 根据图片需求的宽高以及实际的宽、高计算InSampleSize
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int w = options.outWidth;
        int h = options.outHeight;

        int inSampleSize = 1;

        // Subsamples only when both sides exceed the request. The factor is the larger rounded
        // ratio of width or height; for example, 4000 wide with 1000 requested gives at least 4.
        if (w > reqWidth && h > reqHeight) {
            float divWidth = 1.0f * w / reqWidth;
            float divHeight = 1.0f * h / reqHeight;
            inSampleSize = Math.max(Math.round(divWidth), Math.round(divHeight));
        }
        // A 3000×800 image with a 1000×1000 request keeps a factor of 1, because its height does
        // not exceed the request.
        return inSampleSize;
    }

    /**
     * 通过反射获取imageview的某个属性值
     *
     * @param object    ImageView 对象
     * @param fieldName 字段名
     */
    private static int getImageViewFieldValue(Object object, String fieldName) {
        int value = 0;
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            // Any reflection failure, such as a missing field, is caught and leaves the value at
            // 0.
            int fieldValue = (Integer) field.get(object);
            // Values that are not positive, or equal to Integer.MAX_VALUE, count as unset, so the
            // caller falls back to the screen size.
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
                value = fieldValue;

                Log.e("TAG", value + "");
            }
        } catch (Exception e) {
        }
        return value;
    }

}
