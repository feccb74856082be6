package com.hikvision.owner.config.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.f.b.j;
import com.bumptech.glide.l;
import com.bumptech.glide.load.b.c_2;
import com.hikvision.commonlib.config.StoragePaths;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.util.ImageUtil;

import java.io.File;

/**
 * 当Glide下载完毕时，会往{@link #CACHE_DIR}目录保存文件
 * 文件保存路径为：{@link #CACHE_DIR}/{@link CommonUtils#sanitizeFileName(String)}后的网络路径
 */

public class SaveToCacheTarget extends j<Bitmap> {
    private Context context;
    private ImageView imageView;
    public static final String CACHE_DIR = StoragePaths.rootDir+"/GlideDownload";
    private String url;
    private int overrideSize=-1;
    private c_2 diskCacheStrategy =c_2.NONE;
    private int sampleSize=1;
    private boolean skipMemory=false;
    public String localPath;

    /**
     * The directory is created here, so the write after a load has a parent folder to use.
     */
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
    public void a(Exception e, Drawable errorDrawable) {
        if(e!=null) {
            e.printStackTrace();
        }
        super.a(e, errorDrawable);
    }

    @Override
    public void a(Bitmap bitmap, com.bumptech.glide.f.a.c<? super Bitmap> transition) {
        // The path is derived only from the sanitized url. localPath stays null until a load has
        // completed.
        localPath=CACHE_DIR+"/"+ CommonUtils.sanitizeFileName(url);
        File lf=new File(localPath);
        // An existing file is never overwritten. If a url later serves a different image, the
        // first saved copy is still what gets shown.
        if(!lf.exists()){
            ImageUtil.saveBitmap(localPath,bitmap);
        }
        // 把文件显示出来
        l.c(context).a(localPath).e().a(imageView);
    }

    public void setDiskCacheStrategy(c_2 diskCacheStrategy) {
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
