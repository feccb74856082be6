// Stand-in for the EZ open video SDK player: shows no video and carries no sound, but reports
// to its handler as the SDK does (102/103 real play started/failed, 113/114 voice talk started/failed,
// 205 playback started), captures a blank picture and records a placeholder file.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.InnerException;
import com.videogo.exception.PlaySDKException;
import com.videogo.widget.CustomRect;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * The static fault affects every player: while it is set, real play and voice talk report failure,
 * but playback still reports 205.
 */
public class EZPlayer {
    /** A device fault: while set, every start reports this error instead of success. */
    public static ErrorInfo fault;
    public boolean playing, talking, soundOn;
    public String verifyCode, recordFile;
    public Object playbackFile;
    public CustomRect displayRegion;
    private Handler handler;

    public void setPlayVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public boolean setHandler(Handler handler) {
        this.handler = handler;
        return true;
    }

    public boolean setSurfaceHold(SurfaceHolder holder) {
        return true;
    }

    public boolean startRealPlay() {
        playing = fault == null;
        report(playing ? 102 : 103);
        return true;
    }

    public boolean stopRealPlay() {
        playing = false;
        return true;
    }

    public boolean openSound() {
        return soundOn = true;
    }

    public boolean closeSound() {
        soundOn = false;
        return true;
    }

    public boolean startVoiceTalk() {
        talking = fault == null;
        report(talking ? 113 : 114);
        return true;
    }

    /**
     * Empty in this stub, while the SDK switches a half-duplex talk between speaking and listening
     * by this flag.
     */
    public void setVoiceTalkStatus(boolean pressed) {
    }

    public boolean stopVoiceTalk() {
        talking = false;
        return true;
    }

    public void setSpeakerphoneOn(boolean on) {
    }

    public Bitmap capturePicture() {
        return Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
    }

    /**
     * Writes 16 zero bytes once, while the SDK keeps writing the stream until stopLocalRecord.
     */
    public boolean startLocalRecordWithFile(String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[16]);
        } catch (IOException e) {
            return false;
        }
        recordFile = path;
        return true;
    }

    public void stopLocalRecord() {
        recordFile = null;
    }

    public boolean startPlayback(Object recordFile) {
        playbackFile = recordFile;
        report(205);
        return true;
    }

    public boolean stopPlayback() {
        playbackFile = null;
        return true;
    }

    public Calendar getOSDTime() {
        return Calendar.getInstance();
    }

    public long getStreamFlow() {
        return playing ? 2048 : 0;
    }

    public void setDisplayRegion(boolean enable, CustomRect original, CustomRect current) throws PlaySDKException, InnerException {
        displayRegion = current;
    }

    public boolean release() {
        playing = talking = false;
        return true;
    }

    private void report(int what) {
        if (handler != null) handler.obtainMessage(what, fault == null ? 0 : fault.errorCode, 0, fault).sendToTarget();
    }
}
