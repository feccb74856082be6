/*
 * Glide target that saves a downloaded bitmap once to a url-derived file in the GlideDownload
 * folder. It resizes its ImageView so the height follows the image's aspect ratio at the view's
 * current width, then loads the saved file into the view. Setters called before the load decide
 * the second request's disk cache strategy, memory cache skipping, square override size and scale
 * type.
 */
package com.hikvision.owner.config.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hikvision.commonlib.config.StoragePaths;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.util.ImageUtil;

import java.io.File;

/**
 * 当Glide下载完毕时，会往{@link #CACHE_DIR}目录保存文件
 * 文件保存路径为：{@link #CACHE_DIR}/{@link CommonUtils#sanitizeFileName(String)}后的网络路径
 */

public class SizedImageTarget extends SimpleTarget<Bitmap> {
    private Context context;
    private ImageView imageView;
    public static final String CACHE_DIR = StoragePaths.rootDir+"/GlideDownload";
    private String url;
    private int overrideSize=-1;
    private DiskCacheStrategy diskCacheStrategy =DiskCacheStrategy.NONE;
    private int displayMode=1;
    private boolean skipMemory=false;
    public String localPath="";
    private Handler handler;

    public SizedImageTarget(ImageView imageView, Context context, String url) {
        this.imageView=imageView;
        this.context=context;
        this.url=url;
        // Handler() binds to the Looper of the constructing thread, so the posted layout change
        // runs there. The constructor therefore has to run on a thread with a Looper.
        handler=new Handler();
        File cacheDir=new File(CACHE_DIR);
        // Computed in the constructor, so localPath is known before any load finishes.
        localPath=CACHE_DIR+"/"+ CommonUtils.sanitizeFileName(url);
        if(!cacheDir.exists()){
            cacheDir.mkdirs();
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        if(e!=null) {
            e.printStackTrace();
        }
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
        String localPath=CACHE_DIR+"/"+ CommonUtils.sanitizeFileName(url);
        File lf=new File(localPath);
        if(!lf.exists()){
            ImageUtil.saveBitmap(localPath,bitmap);
        }
        if(bitmap !=null) {
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            viewWidth = imageView.getWidth();// View的宽度
            viewHeight = imageView.getHeight();// View的高度
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                    lp.width = viewWidth;
                    // Uses integer arithmetic: a view width of 1080 with an 800 x 600 image gives
                    // 1080 * 600 / 800 = 810. The sizes are captured before posting, so the view's
                    // width at that moment is used.
                    lp.height = viewWidth * imageHeight / imageWidth;
                    imageView.setLayoutParams(lp);
                }
            });
        }
        DrawableRequestBuilder<String> requestBuilder = Glide.with(context).load(localPath)
                .diskCacheStrategy(diskCacheStrategy)
                .skipMemoryCache(skipMemory);
        // Only a positive overrideSize applies, as both width and height; the default -1 leaves
        // sizing to Glide.
        if(overrideSize > 0){
            requestBuilder = requestBuilder.override(overrideSize, overrideSize);
        }
        // displayMode 1, the default, uses centerCrop, and 2 uses fitCenter. Any other value
        // builds the request but never calls into, so nothing is loaded.
        if(displayMode == 1){
            requestBuilder.centerCrop().into(imageView);
        }else if(displayMode == 2){
            requestBuilder.fitCenter().into(imageView);
        }
    }

    /**
     * Filled in by onResourceReady and read later by the Runnable it posts.
     */
    int imageWidth = 0;
    int imageHeight = 0;
    int viewWidth = 0;
    int viewHeight = 0;

    public void setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        this.diskCacheStrategy = diskCacheStrategy;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setSkipMemory(boolean skipMemory) {
        this.skipMemory = skipMemory;
    }

    public void setOverrideSize(int overrideSize) {
        this.overrideSize = overrideSize;
    }
}
