/*
 * Placeholder view for the playback contract that does nothing and returns no context.
 */
package com.hikvision.owner.function.video.backplay;

import android.content.Context;

public class NullBackPlayView implements BackPlayContract.View2 {
    @Override
    public Context getContext() {
        return null;
    }

}
