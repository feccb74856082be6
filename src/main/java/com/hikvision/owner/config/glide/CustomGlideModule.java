/*
 * Glide module that configures Glide as it is built. applyOptions points the disk cache at an
 * Image folder under StoragePaths.rootDir with a fixed size limit. registerComponents routes
 * GlideUrl-to-InputStream loads through OkHttpUrlLoader's factory, whose no-argument constructor
 * shares one OkHttpClient.
 */
package com.hikvision.owner.config.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.hikvision.commonlib.config.StoragePaths;

import java.io.InputStream;

public class CustomGlideModule implements com.bumptech.glide.module.GlideModule {

    /**
     * 此方法可以修改 Glide 的一些配置。
     * 这里修改其缓存大小与地址
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        String cachePath= StoragePaths.rootDir+"/Image";

        // 250 * 10 * 1000 = 2,500,000, which DiskLruCacheFactory takes as the cache size in bytes.
        int DISK_CACHE_SIZE = 250 * 10 * 1000;
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.DiskLruCacheFactory(cachePath, DISK_CACHE_SIZE));
    }

    /**
     * 这个方法的作用是替换 Glide 的网络加载依赖
     * 因为 Glide 默认的网络请求方式实现为 HttpURLConnection
     */
    @Override
    public void registerComponents(Context context, Glide registry) {
        // 在这里替换的是 Glide 网络加载的依赖
        // 将原本的 HttpUrlConnection 实现替换成使用 OkHttp
        registry.register(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class, new OkHttpUrlLoader.OkHttpUrlLoaderFactory());
    }

}
