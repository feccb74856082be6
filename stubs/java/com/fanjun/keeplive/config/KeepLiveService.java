// Stand-in for the KeepLive library (com.fanjun.keeplive), which no registry serves.
package com.fanjun.keeplive.config;

public interface KeepLiveService {
    void onWorking();

    void onStop();
}
