// Stand-in for the EZ open video SDK player: shows no video and carries no sound, but reports
// to its handler as the SDK does (102/103 real play started/failed, 113/114 voice talk started/failed).
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;

public class EZPlayer {
    /** A device fault: while set, every start reports this error instead of success. */
    public static ErrorInfo fault;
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
        report(fault == null ? 102 : 103);
        return true;
    }

    public boolean stopRealPlay() {
        return true;
    }

    public boolean openSound() {
        return true;
    }

    public boolean startVoiceTalk() {
        report(fault == null ? 113 : 114);
        return true;
    }

    public void setVoiceTalkStatus(boolean pressed) {
    }

    public boolean stopVoiceTalk() {
        return true;
    }

    public void setSpeakerphoneOn(boolean on) {
    }

    public Bitmap capturePicture() {
        return Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
    }

    public boolean release() {
        return true;
    }

    private void report(int what) {
        if (handler != null) handler.obtainMessage(what, fault).sendToTarget();
    }
}
