package com.hikvision.owner.config.glide;

import android.content.Context;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.squareup.okhttp.OkHttpClient;

import java.io.InputStream;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    private final OkHttpClient client;

    public OkHttpUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        return new com.bumptech.glide.integration.okhttp.OkHttpStreamFetcher(client, model);
    }

    /**
     * 这里是一个内部类实现
     * 实现了 ModelLoaderFactory ，负责创建 OkHttpUrlLoader
     */
    public static class OkHttpUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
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
        public ModelLoader<GlideUrl, InputStream> build(Context context, com.bumptech.glide.load.model.GenericLoaderFactory factory) {
            // Each call makes a new loader, but all loaders from this factory use the same client.
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
