package com.hikvision.owner.config.glide;

import android.content.Context;

import com.bumptech.glide.load.c.l;
import com.bumptech.glide.load.c.m;
import com.squareup.okhttp.OkHttpClient;

import java.io.InputStream;

public class OkHttpUrlLoader implements l<com.bumptech.glide.load.c.d, InputStream> {
    private final OkHttpClient client;

    public OkHttpUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public com.bumptech.glide.load.a.c<InputStream> a(com.bumptech.glide.load.c.d model, int width, int height) {
        return new com.bumptech.glide.integration.okhttp.b(client, model);
    }

    /**
     * 这里是一个内部类实现
     * 实现了 ModelLoaderFactory ，负责创建 OkHttpUrlLoader
     */
    public static class OkHttpUrlLoaderFactory implements m<com.bumptech.glide.load.c.d, InputStream> {
        /**
         * volatile makes double-checked locking publish a fully built client. Every
         * default-constructed factory shares this one client.
         */
        private static volatile OkHttpClient sharedClient;
        private OkHttpClient client;

        private static OkHttpClient getSharedClient() {
            if (sharedClient == null) {
                synchronized (OkHttpUrlLoaderFactory.class) {
                    if (sharedClient == null) {
                        sharedClient = new OkHttpClient();
                    }
                }
            }
            return sharedClient;
        }

        /**
         * Constructor for a new Factory that runs requests using a static singleton client.
         */
        public OkHttpUrlLoaderFactory() {
            this(getSharedClient());
        }

        /**
         * Constructor for a new Factory that runs requests using given client.
         *
         * @param client this is typically an instance of {@code OkHttpClient}.
         */
        public OkHttpUrlLoaderFactory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public l<com.bumptech.glide.load.c.d, InputStream> a(Context context, com.bumptech.glide.load.c.c factory) {
            // Each call makes a new loader, but all loaders from this factory use the same client.
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void a() {
            // Do nothing.
        }
    }
}
