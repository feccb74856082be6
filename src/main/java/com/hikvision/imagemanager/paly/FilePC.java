/*
 * Plays a local video file through the shared PlayM4 Player on a port it hands out, drawing into
 * the SurfaceHolder from FileConfig. start opens the file under mStartStopPlayLock and moves
 * mPlayStatus from START to PLAY. stop sets STOP and closes the player. Pause, resume, seek and
 * the time queries need an open port and a PLAY or PAUSE status; otherwise they record error 5607
 * and fail. PTZ and recording calls return false, and the listener setters ignore their argument.
 */
package com.hikvision.imagemanager.paly;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

public class FilePC extends BasePC {

    /**
     * 文件索引完成回调
     */
    private PlayerCallBack.PlayerFileRefCB mPlayerFileRefCB = null;

    /**
     * @description 构造函数
     * @param config
     *            播放器参数（实际使用的{@link #getParam()}）
     */
    public FilePC(PlayConfig config) {
        super(config);
        // Creates the file-index callback that openPlayerFile later registers with the player.
        initCP();
    }

    /**
     * 开始本地文件
     *
     * @return 是否成功
     * @attention
     * @see {@link #release()}
     * @see {@link #stop()}
     */
    @Override
    public boolean start() {
        // The result of super.start is ignored; the value returned comes only from openPlayerFile.
        super.start();

        boolean ret = true;

        synchronized (mStartStopPlayLock) {
            ret = openPlayerFile();
        }

        return ret;
    }

    /**
     * 停止播放
     *
     * @attention
     * @see {@link #mPlayPort}
     */
    @Override
    public void stop() {
        synchronized (mStartStopPlayLock) {
            mPlayStatus = PlayStatus.STOP;
            // closePlayer and removing the surface callback happen only while a port is held. The
            // status becomes STOP either way, so later pause or seek calls fail with 5607.
            if (mPlayPort >= 0) {
                closePlayer();
                getParam().getHolder().removeCallback(this);
            }
        }
    }

    /**
     * 暂停播放
     *
     * @return 是否成功
     * @attention
     * @see
     */
    @Override
    public boolean pause() {
        if (-1 == mPlayPort) {
            setLastError(5607);
            return false;
        }

        if (PlayStatus.PLAY != mPlayStatus) {
            setLastError(5607);
            return false;
        }

        // The same Player call pauses with 1 and resumes with 0; on failure the player's own error
        // code for this port is stored.
        if (!Player.getInstance().pause(mPlayPort, 1)) {
            setLastErrorPlaySDK(Player.getInstance().getLastError(mPlayPort));
            return false;
        }

        // Only PLAY can become PAUSE here, and only PAUSE can return to PLAY in resume, so a
        // second pause call fails.
        mPlayStatus = PlayStatus.PAUSE;

        return true;
    }

    /**
     * 恢复播放
     *
     * @return 是否成功
     * @attention
     * @see
     */
    @Override
    public boolean resume() {
        if (-1 == mPlayPort) {
            setLastError(5607);
            return false;
        }

        if (PlayStatus.PAUSE != mPlayStatus) {
            setLastError(5607);
            return false;
        }

        if (!Player.getInstance().pause(mPlayPort, 0)) {
            setLastErrorPlaySDK(Player.getInstance().getLastError(mPlayPort));
            return false;
        }

        mPlayStatus = PlayStatus.PLAY;

        return true;
    }

    /**
     * 设置播放进度
     *
     * @param value
     *            播放进度（范围：从0到文件总时间）
     * @return 是否成功
     * @attention
     * @see {@link #getTotalTime()}
     */
    @Override
    public boolean setPlayTime(long value) {
        if (-1 == mPlayPort) {
            setLastError(5607);
            return false;
        }

        if (PlayStatus.STOP == mPlayStatus) {
            setLastError(5607);
            return false;
        }
        if (PlayStatus.START == mPlayStatus) {
            setLastError(5607);
            return false;
        }

        long totalTime = getTotalTime();
        // A total time of 0 or less means an error (already recorded) or an empty file; returning
        // here keeps the division below from using a zero total.
        if (totalTime <= 0) {
            return false;
        }

        int frames = getTotalFrames();

        // 转换时间 值到帧
        int frameValue = (int) ((double) value / (double) totalTime * (double) frames);

        if (!Player.getInstance().setCurrentFrameNum(mPlayPort, frameValue)) {
            setLastErrorPlaySDK(Player.getInstance().getLastError(mPlayPort));
            return false;
        }

        return true;
    }

    /**
     * @description 获取播放总时间
     * @return >= 0成功，< 0 失败
     * @attention
     * @see
     */
    @Override
    public long getTotalTime() {
        if (-1 == mPlayPort) {
            setLastError(5607);
            return -1;
        }

        if (PlayStatus.STOP == mPlayStatus) {
            setLastError(5607);
            return -1;
        }
        if (PlayStatus.START == mPlayStatus) {
            setLastError(5607);
            return -1;
        }

        long len = Player.getInstance().getFileTime(mPlayPort);
        // The player signals failure with -1; any other value, including 0, is returned as the
        // length.
        if (-1 == len) {
            setLastErrorPlaySDK(Player.getInstance().getLastError(mPlayPort));
            return -1;
        }

        return len;
    }

    /**
     * @description 获得当前播放时间点
     * @return -1时失败，其他值时：当前播放的时间点
     * @attention
     * @see
     */
    @Override
    public int getPlayTime() {
        if (-1 == mPlayPort) {
            setLastError(5607);
            return -1;
        }

        if (PlayStatus.STOP == mPlayStatus) {
            setLastError(5607);
            return -1;
        }
        if (PlayStatus.START == mPlayStatus) {
            setLastError(5607);
            return -1;
        }

        int time = Player.getInstance().getPlayedTime(mPlayPort);
        // Only -1 is treated as failure; every other played time is passed through.
        if (-1 == time) {

            setLastErrorPlaySDK(Player.getInstance().getLastError(mPlayPort));
            return -1;
        }
        return time;
    }

    /**
     * 文件播放不支持云台控制
     *
     * @param pan
     *            定向云台操作:操作类型开始或停止
     * @param cmd
     *            定向云台操作:命令
     * @param step
     *            定向云台操作:步长
     * @return 始终返回false
     */
    @Override
    public boolean ptzCtrl(boolean pan, int cmd, int step) {
        return false;
    }

    /**
     * 文件播放不支持预置点操作
     *
     * @param cmd
     *            云台预置点操作
     * @param operPointNum
     *            预置点编号
     * @return 始终返回false
     */
    @Override
    public boolean ptzPresetCtrl(int cmd, int operPointNum) {
        return false;
    }

    /**
     * @description 初始化控制处理，
     * @attention
     * @see
     */
    @Override
    protected void initCP() {
        // The index-done event is received on the port but not acted on.
        mPlayerFileRefCB = new PlayerCallBack.PlayerFileRefCB() {
            @Override
            public void onFileRefDone(int nPort) {
            }
        };

    }

    /**
     * 获取播放参数
     *
     * @return 播放参数
     * @attention
     * @see
     */
    @Override
    protected FileConfig getParam() {
        // The cast holds only when this instance was built with a FileConfig; any other PlayConfig
        // subtype throws ClassCastException.
        return (FileConfig) super.getParam();
    }

    private int getTotalFrames() {
        if (-1 == mPlayPort) {
            setLastError(5607);
            return -1;
        }

        if (PlayStatus.STOP == mPlayStatus) {
            setLastError(5607);
            return -1;
        }
        if (PlayStatus.START == mPlayStatus) {
            setLastError(5607);
            return -1;
        }

        int num = Player.getInstance().getFileTotalFrames(mPlayPort);
        if (-1 == num) {
            setLastErrorPlaySDK(Player.getInstance().getLastError(mPlayPort));
            return -1;
        }


        return num;
    }

    // 启动本地文件播放
    private boolean openPlayerFile() {
        boolean ret = false;
        FileConfig param = getParam();
        // 检查 SurfaceView 有效性
        if (!isSurfaceViewValid()) {
            // The surface is checked before a port is taken, so this failure leaves no player
            // resources to free.
            setLastError(5606);
            return ret;
        }

        // Refuses to open while a port is held; each failure path below sets the port back to -1.
        if (-1 != mPlayPort) {
            setLastError(5607);
            return false;
        }

        // START marks the open as in progress; the query methods reject START, so they cannot run
        // against a half-opened port.
        mPlayStatus = PlayStatus.START;

        // 设置surfaceview监听，接收surfaceview状态
        param.getHolder().addCallback(this);

        // 2.获取一个空闲通道号
        mPlayPort = Player.getInstance().getPort();
        if (-1 == mPlayPort) {
            mPlayStatus = PlayStatus.STOP;
            // No port was obtained, so the player's error is looked up with -1.
            setLastErrorPlaySDK(Player.getInstance().getLastError(mPlayPort));
            return false;
        }

        // 3.设置文件索引完成回调
        if (!Player.getInstance().setFileRefCB(mPlayPort, mPlayerFileRefCB)) {
            mPlayStatus = PlayStatus.STOP;
            setLastErrorPlaySDK(Player.getInstance().getLastError(mPlayPort));

            // Each failure undoes only the steps already done. Here only the port is freed; after
            // a failed play the file is also closed, and after a failed end callback playback is
            // also stopped.
            Player.getInstance().freePort(mPlayPort);
            mPlayPort = -1;
            return false;
        }

        // 4.设置播放视频文件的路径
        if (!Player.getInstance().openFile(mPlayPort, param.getPath())) {
            mPlayStatus = PlayStatus.STOP;
            setLastErrorPlaySDK(Player.getInstance().getLastError(mPlayPort));

            Player.getInstance().freePort(mPlayPort);
            mPlayPort = -1;
            return false;
        }

        // 5.开始播放
        if (!Player.getInstance().play(mPlayPort, param.getHolder())) {
            mPlayStatus = PlayStatus.STOP;
            setLastErrorPlaySDK(Player.getInstance().getLastError(mPlayPort));

            Player.getInstance().closeFile(mPlayPort);
            Player.getInstance().freePort(mPlayPort);
            mPlayPort = -1;
            return false;
        }

        // 6.设置文件播放完成回调
        if (!Player.getInstance().setFileEndCB(mPlayPort, mPlaybackEndCB)) {
            mPlayStatus = PlayStatus.STOP;
            setLastErrorPlaySDK(Player.getInstance().getLastError(mPlayPort));

            Player.getInstance().stop(mPlayPort);
            Player.getInstance().closeFile(mPlayPort);
            Player.getInstance().freePort(mPlayPort);
            mPlayPort = -1;
            return false;
        }

        // PLAY is set only once every step has succeeded, which enables pause, seek and the time
        // queries.
        mPlayStatus = PlayStatus.PLAY;
        ret = true;

        return ret;
    }

    @Override
    public void setOnOSDTimeListener(com.hikvision.imagemanager.paly.IPlayComponent.OSDTimeListener l) {
    }

    @Override
    public void setOnRecordExceptionListener(com.hikvision.imagemanager.paly.IRecordComponent.RecordExceptionListener l) {
    }

    @Override
    public void setOnPlayBackExceptionListener(
            com.hikvision.imagemanager.paly.IPlayComponent.PlaybackExceptionListener l) {
    }

    @Override
    public boolean startRecordWithFilePath(String filePath, String fileName) {
        // File playback does not record, so starting a recording always fails.
        return false;
    }

    @Override
    public boolean stopRecord() {
        return false;
    }

}
