// Stand-in for the EZ open video SDK player: shows no video and carries no sound, but reports
// to its handler as the SDK does (102 real play started, 113 voice talk started).
package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

public class EZPlayer {
    private Handler handler;

    public void setPlayVerifyCode(String verifyCode) {
    }

    public boolean setHandler(Handler handler) {
        this.handler = handler;
        return true;
    }

    public boolean setSurfaceHold(SurfaceHolder holder) {
        return true;
    }

    public boolean startRealPlay() {
        if (handler != null) handler.sendEmptyMessage(102);
        return true;
    }

    public boolean stopRealPlay() {
        return true;
    }

    public boolean openSound() {
        return true;
    }

    public boolean startVoiceTalk() {
        if (handler != null) handler.sendEmptyMessage(113);
        return true;
    }

    public void setVoiceTalkStatus(boolean pressed) {
    }

    public boolean stopVoiceTalk() {
        return true;
    }
}
