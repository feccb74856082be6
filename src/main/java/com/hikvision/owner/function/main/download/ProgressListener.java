/*
 * Callback that receives a download percentage, computed from the bytes read against the content
 * length.
 */
package com.hikvision.owner.function.main.download;

public interface ProgressListener {
    void onProgress(int percent);
}
