/*
 * Wraps one playback component for a local recording and tracks whether it is stopped, playing or
 * paused. startPlay stops any previous player, then builds a new one from PlayComponentFactory for
 * a file and surface. Pause, resume, seek, audio and time calls forward to that player and return
 * false or zero while none exists. capture grabs the current frame, writes it as a picture and
 * thumbnail named after the recording's base name, and adds the picture to ImageManager under
 * today's date. Public methods other than the state getter and listener setter synchronize on the
 * controller.
 */
package com.hikvision.imagemanager;

import android.view.SurfaceHolder;

import com.hikvision.imagemanager.bean.Image;
import com.hikvision.imagemanager.bean.Image.ImageType;
import com.hikvision.imagemanager.paly.CaptureBusiness;
import com.hikvision.imagemanager.paly.FileConfig;
import com.hikvision.imagemanager.paly.FrameData;
import com.hikvision.imagemanager.paly.IPlayComponent;
import com.hikvision.imagemanager.paly.PlayComponentFactory;

import java.io.File;
import java.util.Calendar;

/**
 * PlaybackController
 */
public class PlaybackController {

    /**
     * 停止播放
     */
    public static final int STATE_STOPPED = 0;

    /**
     * 正在播放
     */
    public static final int STATE_PLAYING = 1;

    /**
     * 暂停播放
     */
    public static final int STATE_PAUSED = 2;

    private IPlayComponent player;
    /**
     * Set by parseFileName from the last path started; it keeps its previous value when a new path
     * has no usable underscore.
     */
    private String fileBaseName;
    private PlaybackEndListener endListener;
    private int state = STATE_STOPPED;

    public int getState() {
        return state;
    }

    public void setEndListener(PlaybackEndListener l) {
        endListener = l;
    }

    public synchronized boolean startPlay(String path, SurfaceHolder sh) {
        if (sh == null) {
            return false;
        }

        // Parsed before the player is built, so later captures are named after this file.
        parseFileName(path);

        // Releases any earlier player first, so only one component is alive at a time.
        stop();
        player = PlayComponentFactory.create(new FileConfig(sh, path));
        // A failed start returns false with the state left stopped.
        if (!player.start()) {
            return false;
        }

        player.setOnEndPlayListener(new IPlayComponent.EndPlayListener() {
            @Override
            public void onEndPlay() {
                onPlayEnded();
            }

        });
        state = STATE_PLAYING;
        return true;
    }

    /**
     * 停止
     */
    public synchronized void stop() {
        if (player == null) {
            return;
        } else {
            player.stop();
            player.release();
            player = null;
            // The state resets only when a player existed; with none it is already stopped.
            state = STATE_STOPPED;
        }
    }

    public synchronized boolean pause() {
        if (player != null) {
            if (!player.pause()) {
                return false;
            }
            state = STATE_PAUSED;
            return true;
        } else {
            return false;
        }
    }

    public synchronized boolean resume() {
        if (player != null) {
            if (!player.resume()) {
                return false;
            }
            state = STATE_PLAYING;
            return true;
        } else {
            return false;
        }
    }

    public synchronized boolean openAudio() {
        // 播放组件如果不存在，直接返回false
        if (null == player) {
            return false;
        }

        return player.openAudio();
    }

    public synchronized boolean closeAudio() {

        // 播放组件如果不存在，直接返回false
        if (null == player) {
            return false;
        }

        return player.closeAudio();
    }

    public synchronized long getTotalTime() {
        if (player != null) {
            return player.getTotalTime();
        } else {
            return 0;
        }
    }

    public synchronized int getPlayTime() {
        if (player != null) {
            return player.getPlayTime();
        } else {
            return 0;
        }
    }

    public synchronized double getProgress() {
        if (player != null) {
            long total = player.getTotalTime();
            if (total > 0) {
                // Play time over total time, so 2000 of 8000 gives 0.25. A total of zero or less
                // gives 0 instead of dividing by zero.
                return player.getPlayTime() / (double)total;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * 移动播放
     *
     * @param progress
     * @return 移动播放
     */
    public synchronized boolean seekTo(double progress) {
        if (player != null) {
            long total = player.getTotalTime();
            if (total > 0) {
                // Converts a fraction to an absolute time, truncating: 0.5 of 8000 seeks to 4000.
                return player.setPlayTime((long)(total * progress));
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public synchronized boolean capture() {
        if (player == null) {
            return false;
        }

        String filename = LocalFileUtils.formatTimestampName(fileBaseName);
        String picturePath = LocalFileUtils.getCaptureFilePath(filename, true);
        String thumbnailsPath = LocalFileUtils.getThumbnailFilePath(filename, true);
        FrameData frame = player.capture();
        if (frame == null) {
            return false;
        }
        // The capture fails without the full picture; the thumbnail result is not checked.
        if (!CaptureBusiness.getInstance().createPicture(frame, picturePath)) {
            return false;
        }
        CaptureBusiness.getInstance().createThumbnailsPicture(frame, thumbnailsPath);

        // 把截图添加到列表中
        File file = new File(picturePath);
        // Added to the index only if the file is present. %tF formats today as yyyy-MM-dd, the
        // same form as the date folders ImageManager scans.
        if (file.exists()) {
            Image image = new Image(ImageType.PICTURE, filename + ".jpg", picturePath,
                    thumbnailsPath, String.format("%tF", Calendar.getInstance()),
                    file.lastModified());
            ImageManager.getInstance().addImage(image);
        }

        return true;
    }

    private void onPlayEnded() {
        if (endListener != null) {
            endListener.onPlaybackEnd();
        }
    }

    /**
     * 解析文件
     *
     * @param path
     */
    private void parseFileName(String path) {
        int index = path.lastIndexOf(File.separator);
        if (-1 == index) {
            return;
        }

        String filename = path.substring(index + 1);
        // /dir/cam_01.mp4 gives cam_01.mp4, whose last underscore is at index 3, so the base name
        // is cam. An underscore at index 0, or none at all, leaves the base name unchanged.
        index = filename.lastIndexOf("_");
        if (index < 1) {
            return;
        }

        fileBaseName = filename.substring(0, index);
    }

    /**
     * 播放监听器
     */
    public interface PlaybackEndListener {
        /**
         * 播放完毕响应
         */
        void onPlaybackEnd();
    }
}
