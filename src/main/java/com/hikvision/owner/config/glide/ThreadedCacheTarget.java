/*
 * Glide target that writes a received bitmap on a new background thread to a file named from a
 * cache key and an index. It then posts to the supplied Handler, which loads that file into the
 * ImageView with centerCrop. Unlike the other targets in this folder, the file name does not come
 * from a url, and the disk write happens off the thread that delivers the bitmap.
 */
package com.hikvision.owner.config.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.hikvision.commonlib.config.StoragePaths;
import com.hikvision.commonlib.util.ImageUtil;

import java.io.File;

public class ThreadedCacheTarget extends SimpleTarget<Bitmap> {
    private Context context;
    private ImageView imageView;
    public static final String CACHE_DIR = StoragePaths.rootDir+"/GlideDownload";
    public String localPath="";
    private int index;
    private String cacheKey;
    Handler handler;
    public ThreadedCacheTarget(ImageView imageView, Context context, int index, String cacheKey, Handler handler) {
        this.imageView=imageView;
        this.context=context;
        this.cacheKey=cacheKey;
        this.index=index;
        File cacheDir=new File(CACHE_DIR);
        if(!cacheDir.exists()){
            cacheDir.mkdirs();
        }
        this.handler=handler;
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        if(e!=null) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResourceReady(final Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Example: cacheKey "abc" with index 2 gives CACHE_DIR + "/abc_2". A file already
                // at that path is not rewritten.
                final String path=CACHE_DIR+"/"+ cacheKey +"_"+index;
                File lf=new File(path);
                if(!lf.exists()){
                    ImageUtil.saveBitmap(path, bitmap);
                    Log.i("glide_dev","Glide下载地址："+path);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The load happens only when the handler runs on the main thread. The
                        // context must be an Activity, since it is cast for the isFinishing check,
                        // which skips a closing screen.
                        if(com.bumptech.glide.util.Util.isOnMainThread()){
                            if ( ((Activity) context).isFinishing()){
                                // 针对Activity已经关闭的情况
                                return;
                            }
                            Glide.with(context).load(path).centerCrop().into(imageView);
                            // Set only after the load is issued, so localPath stays "" until the
                            // posted Runnable has run.
                            localPath=path;
                        }
                    }
                });
            }
        }).start();

    }

}
