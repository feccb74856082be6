/*
 * Declares two no-argument notifications: a load finished, or a load failed.
 */
package com.hikvision.owner.function.main.home;

public interface HomeCallback {
    void onLoadFinished();

    void onLoadFailed();
}
