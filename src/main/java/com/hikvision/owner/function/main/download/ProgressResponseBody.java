/*
 * Response body wrapper that forwards content type and length to the wrapped body and counts bytes
 * as they are read. source() wraps the inner source once in a ForwardingSource. Its read adds each
 * chunk to a running total and turns that total into a percentage of contentLength. The percentage
 * goes to the listener either directly or through the callback executor.
 */
package com.hikvision.owner.function.main.download;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class ProgressResponseBody extends ResponseBody {
    private static final String TAG = "DownloadResponseBody";
    private ProgressListener listener;
    private ResponseBody responseBody;
    private Executor callbackExecutor;
    /**
     * Cached so every caller reads the same buffered wrapper; building a new wrapper per call
     * would start a fresh count at 0.
     */
    private BufferedSource cachedSource;

    public ProgressResponseBody(ResponseBody body, Executor callbackExecutor, ProgressListener listener) {
        this.responseBody = body;
        this.listener = listener;
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (cachedSource == null) {
            cachedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return cachedSource;
    }

    private Source wrapSource(Source source) {
        ForwardingSource fSource =  new ForwardingSource(source) {
            // Running total kept inside this one wrapper, carried across reads and never reset.
            long totalBytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);

                // Without a known, non-zero length no percentage can be given.
                if (listener != null && responseBody.contentLength() > 0) {
                    // End of stream returns -1, which adds nothing, so the final read repeats the
                    // last percentage.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    Log.d(TAG, "read: 已经下载的：" + totalBytesRead + "" + responseBody.contentLength());
                    // Integer division truncates: 512 of 2048 bytes gives 25, and 2047 of 2048
                    // gives 99 until the last byte arrives.
                    final int percent = (int)(totalBytesRead * 100 / responseBody.contentLength());

                    // 有回调线程时在该线程上报进度，否则直接上报
                    if (callbackExecutor != null) {
                        // percent is final so the lambda can capture it. Each read posts its own
                        // task, so the reports arrive in the order the executor runs them.
                        callbackExecutor.execute(() -> listener.onProgress(percent));
                    } else {
                        listener.onProgress(percent);
                    }
                }
                return bytesRead;
            }
        };
        return fSource;
    }
}
