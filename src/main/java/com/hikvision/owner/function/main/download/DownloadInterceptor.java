/*
 * OkHttp interceptor that passes the request through unchanged and wraps the response body in a
 * ProgressResponseBody, so reading the body reports progress to the listener through the given
 * executor.
 */
package com.hikvision.owner.function.main.download;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadInterceptor implements Interceptor {
    private ProgressListener listener;
    private Executor callbackExecutor;

    public DownloadInterceptor(Executor callbackExecutor, ProgressListener listener) {
        this.listener = listener;
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Status and headers are kept and only the body is replaced. Progress is reported later,
        // as the caller reads the body, not during this call.
        Response response = chain.proceed(request);
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), callbackExecutor, listener))
                .build();
    }
}
