/*
 * Glide target that receives a downloaded bitmap and writes it once to a file in the GlideDownload
 * folder, the same folder SizedImageTarget and ThreadedCacheTarget use. It then has Glide load
 * that file into the given ImageView with fitCenter. The constructor makes sure the folder exists,
 * and onResourceReady derives the file name from the url, so the same url always maps to the same
 * file.
 */
package com.hikvision.owner.config.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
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

public class SaveToCacheTarget extends SimpleTarget<Bitmap> {
    private Context context;
    private ImageView imageView;
    public static final String CACHE_DIR = StoragePaths.rootDir+"/GlideDownload";
    private String url;
    private int overrideSize=-1;
    private DiskCacheStrategy diskCacheStrategy =DiskCacheStrategy.NONE;
    private int sampleSize=1;
    private boolean skipMemory=false;
    /**
     * Null until onResourceReady runs. Afterwards it holds the file path for the url, whether or
     * not that call wrote the file.
     */
    public String localPath;

    public SaveToCacheTarget(ImageView imageView, Context context, String url) {
        this.imageView=imageView;
        this.context=context;
        this.url=url;
        File cacheDir=new File(CACHE_DIR);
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
        localPath=CACHE_DIR+"/"+ CommonUtils.sanitizeFileName(url);
        File lf=new File(localPath);
        // An existing file is left untouched, so an earlier save for the same url is kept over a
        // newer bitmap.
        if(!lf.exists()){
            ImageUtil.saveBitmap(localPath,bitmap);
        }
        // 把文件显示出来
        Glide.with(context).load(localPath).fitCenter().into(imageView);
    }

    public void setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        this.diskCacheStrategy = diskCacheStrategy;
    }

    public void setSampleSize(int sampleSize) {
        this.sampleSize = sampleSize;
    }

    public void setSkipMemory(boolean skipMemory) {
        this.skipMemory = skipMemory;
    }

    public void setOverrideSize(int overrideSize) {
        this.overrideSize = overrideSize;
    }
}
