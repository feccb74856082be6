/*
 * Wraps an EZOpenSDK player for one channel: live preview, sound, snapshots, local recording, and
 * searches for device and cloud recordings by time range. loadQualityInfo creates the player and
 * attaches the handler and surface. startRealPlay, stopRealPlay, stopPlayback and release do
 * nothing when no player exists. Sound, record and capture calls need a player already created.
 * Searches run on new threads and post their results through the shared handler, which caches the
 * lists for the getters.
 */
package com.hikvision.owner.function.video.player.play;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.SurfaceView;

import com.hikvision.commonlib.util.ImageUtil;
import com.hikvision.owner.function.video.callback.ChannelCallback;
import com.hikvision.owner.function.video.callback.CloudRecordCallback;
import com.hikvision.owner.function.video.callback.PicCallback;
import com.hikvision.owner.function.video.callback.QualityCallback;
import com.hikvision.owner.function.video.callback.RecordCallback;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.Calendar;
import java.util.List;

/**
 * 封装萤石播放器：预览、声音、抓图、本地录像，以及按时间段查找设备/云存储录像
 */
public class RealPlayHelper {
    /**
     * Handler given to the player and used to post search results and errors back to the thread
     * that owns it.
     */
    private final Handler handler;
    private Application application;
    private SurfaceView surfaceView;
    private EZPlayer player;
    private PicCallback recordCallback;
    private String recordPath;
    private List<EZDeviceRecordFile> deviceRecordFiles;
    private List<EZCloudRecordFile> cloudRecordFiles;
    /**
     * Set only by startRecord and cleared by stopRecord. It is public so callers can read the
     * recording state.
     */
    public boolean isRecording;

    public RealPlayHelper(Handler handler, Application application) {
        this.handler = handler;
        this.application = application;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public EZPlayer getPlayer() {
        return player;
    }

    /**
     * 创建播放器并读取设备支持的清晰度；SDK 未初始化时回调 -404
     */
    public void loadQualityInfo(String deviceSerial, int channelNo, QualityCallback callback) {
        // If the SDK instance or the application is missing, the callback gets -404 with 0 and a
        // null message, and no player is created.
        EZOpenSDK sdk = EZOpenSDK.getInstance();
        if (sdk == null || application == null) {
            callback.onQualityError(-404, 0, null);
            return;
        }
        player = sdk.createPlayer(deviceSerial, channelNo);
        player.setHandler(handler);
        // setSurfaceView must have been called before this point, because the surface holder is
        // read here.
        player.setSurfaceHold(surfaceView.getHolder());
        callback.onQualityStart();
        try {
            // onQualityLoaded is called for each camera whose number equals channelNo. If none
            // matches, no loaded or error callback follows the start callback. A BaseException
            // from the device query is reported with its code and 0.
            for (EZCameraInfo camera : sdk.getDeviceInfo(deviceSerial).getCameraInfoList()) {
                if (camera.getCameraNo() == channelNo) {
                    callback.onQualityLoaded(camera.getVideoQualityInfos(), camera.getVideoLevel());
                }
            }
        } catch (BaseException e) {
            callback.onQualityError(e.getErrorCode(), 0, e.getMessage());
        }
    }

    public void startRealPlay() {
        if (player != null) {
            player.startRealPlay();
        }
    }

    public void stopRealPlay() {
        if (player != null) {
            player.stopRealPlay();
        }
    }

    public void stopPlayback() {
        if (player != null) {
            player.stopPlayback();
        }
    }

    public void release() {
        if (player != null) {
            // Releases through the SDK and clears the field, so a second release does nothing and
            // the null-checked play methods become no-ops.
            EZOpenSDK.getInstance().releasePlayer(player);
            player = null;
        }
    }

    public void openSound() {
        player.openSound();
    }

    public void closeSound() {
        player.closeSound();
    }

    /**
     * 开始本地录像，同时保存一张缩略图；停止时回调结果
     */
    public void startRecord(String videoPath, String thumbPath, PicCallback callback) {
        // The thumbnail frame is grabbed before recording starts. If the grab returns null,
        // recording is never attempted; if the recorder refuses the file, the caller gets a
        // failure. In both cases isRecording stays false.
        Bitmap bitmap = player.capturePicture();
        if (bitmap == null || !player.startLocalRecordWithFile(videoPath)) {
            callback.onPicFailed("录像失败");
            return;
        }
        ImageUtil.saveBitmap(thumbPath, bitmap);
        isRecording = true;
        recordPath = videoPath;
        // The callback is kept so that stopRecord can report success to the same caller, with the
        // video path saved alongside it.
        recordCallback = callback;
        callback.onPicStart();
    }

    public void stopRecord() {
        // Returns early when not recording, so calling stopRecord twice or without a start does
        // not touch the player or a null callback.
        if (!isRecording) {
            return;
        }
        player.stopLocalRecord();
        isRecording = false;
        recordCallback.onPicSuccess("录像已保存：" + recordPath);
    }

    /**
     * 抓图保存到 path，缩略图保存到 thumbPath
     */
    public void capturePicture(String path, String thumbPath, ChannelCallback callback) {
        Bitmap bitmap = player.capturePicture();
        // The thumbnail is the frame scaled to half size, so a 1920×1080 frame gives a 960×540
        // thumbnail. The callback runs only when the capture and both saves succeed; otherwise
        // nothing is reported.
        if (bitmap != null && ImageUtil.saveBitmap(path, bitmap)
                && ImageUtil.saveBitmap(thumbPath, Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true))) {
            callback.onPicSaved(path);
        }
    }

    public void searchDeviceRecordFiles(String deviceSerial, int channelNo, Calendar start, Calendar end, RecordCallback callback) {
        // The SDK search runs on a new thread. The cached list and the callback are updated inside
        // the posted runnable, so both happen on the handler's thread.
        new Thread(() -> {
            try {
                List<EZDeviceRecordFile> files = EZOpenSDK.getInstance().searchRecordFileFromDevice(deviceSerial, channelNo, start, end);
                handler.post(() -> {
                    deviceRecordFiles = files;
                    callback.onRecordListLoaded(files);
                });
            } catch (BaseException e) {
                handler.post(() -> callback.onRecordListError(e.getErrorCode(), e.getMessage()));
            }
        }).start();
    }

    public void searchCloudRecordFiles(String deviceSerial, int channelNo, Calendar start, Calendar end, CloudRecordCallback callback) {
        // Same pattern as the device search, but against cloud storage. Results go into a separate
        // cache read by getCloudRecordFiles.
        new Thread(() -> {
            try {
                List<EZCloudRecordFile> files = EZOpenSDK.getInstance().searchRecordFileFromCloud(deviceSerial, channelNo, start, end);
                handler.post(() -> {
                    cloudRecordFiles = files;
                    callback.onCloudRecordListLoaded(files);
                });
            } catch (BaseException e) {
                handler.post(() -> callback.onCloudRecordListError(e.getErrorCode(), e.getMessage()));
            }
        }).start();
    }

    /**
     * Null until a device search has succeeded; afterwards it holds the latest result.
     */
    public List<EZDeviceRecordFile> getDeviceRecordFiles() {
        return deviceRecordFiles;
    }

    public List<EZCloudRecordFile> getCloudRecordFiles() {
        return cloudRecordFiles;
    }
}
