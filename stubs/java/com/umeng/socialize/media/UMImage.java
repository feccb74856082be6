// Stand-in for the Umeng SDK, which no registry serves: a plain stand-in that shares nothing.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final Object source;

    public UMImage(Context context, Object source) {
        this.source = source;
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }

    public void setTitle(String title) {
    }
}
