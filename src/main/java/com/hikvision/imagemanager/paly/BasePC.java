/*
 * Shared core of the player components. It wraps the Player singleton and tracks one decoder port
 * (mPlayPort), a PlayStatus and a last-error code that callers read after a false or null return.
 * Subclasses push network data into disposeStreamData, which counts traffic. openPlayerRemote
 * opens a port from header bytes, attaches the display and end callbacks and starts rendering on
 * the configured SurfaceHolder; closePlayer tears the port down, and both run under one lock.
 * Audio, speed, capture, recording and display-region calls act only when a port is open and the
 * status allows it. The component registers itself as a surface callback at construction, and
 * release removes it.
 */
package com.hikvision.imagemanager.paly;

import android.view.SurfaceHolder;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

/**
 * 底层控制播放的基类
 *
 */
public abstract class BasePC implements IPlayComponent, SurfaceHolder.Callback {

    /**
     * Buffer size handed to openStream: 2 * 1024 * 1024 = 2,097,152 bytes.
     */
    private static final int PLAYBUF_SIZE = 2 * 1024 * 1024;
    private static final String TAG = "BasePC";
    protected static final int PLAYSDK_RESUME_VALUE = 0;

    protected static final int PLAYSDK_PAUSE_VALUE = 1;

    /**
     * Number of polls isDisplay makes: 30000 / 200 = 150, which at AUTO_CLOSE_UNIT_TIME_SPACE ms
     * each spans about 30 s.
     */
    private static final int AUTO_CLOSE_COUNT = (int) (30000 / 200L);

    private static final int AUTO_CLOSE_UNIT_TIME_SPACE = 200;

    /**
     * 码流协议
     */
    protected enum StreamProtocol {
        CAS, RTSP
    }

    /**
     * 内部状态
     */
    protected enum PlayStatus {
        /**
         * 初始化
         */
        START,
        /**
         * 播放中
         */
        PLAY,
        /**
         * 暂停
         */
        PAUSE,
        /**
         * 停止
         */
        STOP
    }

    /**
     * 内部状态
     */
    protected PlayStatus mPlayStatus = PlayStatus.STOP;
    /**
     * start holds this lock while it checks mNetHandle and moves mPlayStatus to START, or back to
     * STOP.
     */
    protected final Object mStartStopPlayLock = new Object();

    /**
     * 初始化参数
     */
    private PlayConfig mParam = null;
    /**
     * 当前播放流网络连接句柄
     */
    protected int mNetHandle = -1;

    /**
     * Held by openPlayerRemote and closePlayer, so a port is never opened and freed at the same
     * moment and mPlayPort changes under a single lock.
     */
    private Object mOpenClosePlaySDKLock = new Object();
    /**
     * 播放端口
     */
    protected int mPlayPort = -1;

    /**
     * 头数据大小
     */
    protected int mHeadDataSize = -1;
    /**
     * 头数据首地址
     */
    protected byte[] mDataHeadBuffer = null;

    /**
     * Display callback attached to each opened port. Its only job is to set mIsDisplay to true
     * once a frame is rendered, and isDisplay polls that flag.
     */
    protected PlayerCallBack.PlayerDisplayCB mPlayDisplayCB = null;

    /**
     * Receives copies of stream data while a recording runs. It is final, so every subclass writes
     * into the same recorder.
     */
    protected final RecordComponent mRecordComponent = new RecordComponent();
    /**
     * Set by the display callback and read by isDisplay's polling loop; it starts as false.
     */
    protected boolean mIsDisplay = false;
    /**
     * Bytes received since the last getTraffic call. Reads and writes go through mTrafficLock.
     */
    private long mTrafficSize = 0;
    private final Object mTrafficLock = new Object();
    protected PlaybackExceptionListener mExceptionListener;
    /**
     * Attached through setFileEndCB only for playback configs. It forwards the end-of-file event
     * to mOnPlayEndListener when one is set.
     */
    protected PlayerCallBack.PlayerPlayEndCB mPlaybackEndCB;
    /**
     * 最后一次错误码
     */
    private int mLastErrorCode = -1;
    protected IPlayComponent.EndPlayListener mOnPlayEndListener = null;
    /**
     * Remembers that audio was requested, so openPlayerRemote turns sound back on when it reopens
     * a port for a new stream.
     */
    private boolean mIsAudioOpen = false;

    /**
     * 构造函数
     *
     * @param param 初始化参数
     */
    public BasePC(final PlayConfig param) {
        mParam = param;
        // Registering here lets surfaceCreated and surfaceDestroyed rebind the video window of an
        // open port. release undoes this registration.
        mParam.getHolder().addCallback(this);
        // Creates the display and end callbacks before any port can be opened, because
        // openPlayerRemote hands both to the Player.
        initBasePC();
    }

    protected abstract void initCP();

    @Override
    public boolean start() {
        // Refuses with 5607 while mNetHandle holds a value other than -1. Otherwise it sets START
        // and waits for the surface, dropping back to STOP with 5606 if the surface never becomes
        // valid. It opens no port itself.
        synchronized (mStartStopPlayLock) {
            if (mNetHandle != -1) {
                setLastError(5607);
                return false;
            }
            mPlayStatus = PlayStatus.START;
            if (!isSurfaceViewValid()) {
                mPlayStatus = PlayStatus.STOP;
                setLastError(5606);
                return false;
            }
            return true;
        }
    }

    @Override
    public void release() {
        mParam.getHolder().removeCallback(this);
    }

    @Override
    public boolean openAudio() {
        // Sound can be turned on only for an open port whose status is neither STOP nor START. On
        // success mIsAudioOpen is set, so the choice survives a later port reopen.
        if (-1 != mPlayPort && PlayStatus.STOP != mPlayStatus && PlayStatus.START != mPlayStatus) {
            if (!Player.getInstance().playSound(mPlayPort)) {
                setLastError(Player.getInstance().getLastError(mPlayPort));
                return false;
            }
        } else {
            setLastError(5607);
            return false;
        }
        mIsAudioOpen = true;
        return true;
    }

    @Override
    public boolean closeAudio() {
        // Uses the same state check as openAudio. Clearing mIsAudioOpen stops openPlayerRemote
        // from turning sound back on for the next port.
        if (-1 != mPlayPort && PlayStatus.STOP != mPlayStatus && PlayStatus.START != mPlayStatus) {
            if (!Player.getInstance().stopSound()) {
                setLastError(Player.getInstance().getLastError(mPlayPort));
                return false;
            }
        } else {
            setLastError(5607);
            return false;
        }
        mIsAudioOpen = false;
        return true;

    }

    @Override
    public boolean fastForward() {
        if (-1 != mPlayPort && PlayStatus.STOP != mPlayStatus && PlayStatus.START != mPlayStatus) {
            if (!Player.getInstance().fast(mPlayPort)) {
                // Player failures are stored as 8000 plus the Player's code through
                // setLastErrorPlaySDK, while state errors use the plain code 5607.
                setLastErrorPlaySDK(Player.getInstance().getLastError(mPlayPort));
                return false;
            }
            return true;
        }
        setLastError(5607);
        return false;
    }

    @Override
    public boolean slowForward() {
        if (-1 != mPlayPort && PlayStatus.STOP != mPlayStatus && PlayStatus.START != mPlayStatus) {
            if (!Player.getInstance().slow(mPlayPort)) {
                setLastErrorPlaySDK(Player.getInstance().getLastError(mPlayPort));
                return false;
            }
            return true;
        }
        setLastError(5607);
        return false;
    }

    @Override
    public FrameData capture() {
        if (-1 != mPlayPort && PlayStatus.STOP != mPlayStatus && PlayStatus.START != mPlayStatus) {
            // The JPEG grab needs a decoding port, so capture is refused before playback starts
            // and after it stops.
            return getPictureOnJPEG(mPlayPort);
        } else {
            setLastError(5607);
            return null;
        }
    }

    @Override
    public long getTraffic() {
        synchronized (mTrafficLock) {
            // Read-and-reset: each call returns only the bytes counted since the previous call.
            // For example, 3000 bytes arrive, the call returns 3000, and an immediate second call
            // returns 0.
            long size = mTrafficSize;
            mTrafficSize = 0;
            return size;
        }
    }

    @Override
    public boolean startRecordWithFilePath(String strPathAndName, String fileType) {
        if (-1 != mPlayPort && PlayStatus.STOP != mPlayStatus && PlayStatus.START != mPlayStatus) {
            // The recorder gets the saved stream header and its length so the file can begin with
            // it. On failure the recorder's own error code is copied.
            if (!mRecordComponent.startRecord(strPathAndName, mDataHeadBuffer, mHeadDataSize,
                    fileType)) {
                setLastError(mRecordComponent.getLastError());
                return false;
            }
            return true;
        }
        setLastError(5607);
        return false;
    }

    @Override
    public boolean stopRecord() {
        // Unlike the start check, START is allowed here, so a recording can be stopped whenever a
        // port is open and the status is not STOP.
        if (-1 != mPlayPort && PlayStatus.STOP != mPlayStatus) {
            if (!mRecordComponent.stopRecord()) {
                setLastError(mRecordComponent.getLastError());
                return false;
            }
            return true;
        }
        setLastError(5607);
        return false;
    }

    @Override
    public boolean setDisplayRegion(boolean isInDigitalZoom, DisplayRegion selectRect,
            DisplayRegion screenRect) {
        if (-1 == mPlayPort || PlayStatus.STOP == mPlayStatus || PlayStatus.START == mPlayStatus) {
            setLastError(5607);
            return false;
        }
        if (!isInDigitalZoom) {
            // Without digital zoom a null region is passed instead of a computed crop.
            return Player.getInstance().setDisplayRegion(mPlayPort, 0, null, mParam.getHolder(), 1);
        } else {
            if (null == selectRect || null == screenRect) {
                setLastError(5606);
                return false;
            }
            Player.MPInteger lWidth = new Player.MPInteger();
            Player.MPInteger lHeight = new Player.MPInteger();
            if (!Player.getInstance().getPictureSize(mPlayPort, lWidth, lHeight)) {
                setLastErrorPlaySDK(Player.getInstance().getLastError(mPlayPort));
                return false;
            }

            // The zoom ratio is the selection width over the screen width, and both frame
            // dimensions are scaled by that one ratio. The crop therefore keeps the frame's aspect
            // ratio rather than the selection's.
            float fWSP = (float) (selectRect.getWidth() * 1.0 / screenRect.getWidth());
            float fFrameW = (lWidth.value * fWSP);
            float fFrameH = lHeight.value * fWSP;

            // Offsets map screen pixels to frame pixels. For example, with a 1920x1080 frame, a
            // 1000x500 screen at 0,0 and a selection 500 wide at 250,125: the ratio is 0.5, giving
            // a crop of 960x540, and the start is 1920*250/1000=480, 1080*125/500=270. The result
            // is the destination 480,270 to 1440,810.
            float fStartX = (float) (lWidth.value * Math.abs(
                    screenRect.getLeft() - selectRect.getLeft()) * 1.0 / screenRect.getWidth());
            float fStartY = (float) (lHeight.value * Math.abs(
                    screenRect.getTop() - selectRect.getTop()) * 1.0 / screenRect.getHeight());
            Player.MPRect src = new Player.MPRect();
            src.left = 0;
            src.top = 0;
            src.right = lWidth.value;
            src.bottom = lHeight.value;
            Player.MPRect dstRegion = new Player.MPRect();
            dstRegion.left = (int) fStartX;
            dstRegion.top = (int) fStartY;
            dstRegion.right = (int) (fFrameW + fStartX);
            dstRegion.bottom = (int) (fFrameH + fStartY);
            // Pulls the computed crop back inside the source frame before it is sent to the
            // Player.
            judgeRect(src, dstRegion);
            if (!Player.getInstance()
                    .setDisplayRegion(mPlayPort, 0, dstRegion, mParam.getHolder(), 1)) {
                setLastErrorPlaySDK(Player.getInstance().getLastError(mPlayPort));
                return false;
            }
            return true;

        }
    }

    @Override
    public void setOnRecordExceptionListener(IRecordComponent.RecordExceptionListener exceptionListener) {
        mRecordComponent.setRecordExceptionListener(exceptionListener);
    }

    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // There is nothing to bind until a port is open. When the surface is recreated, the
        // Player's window is pointed at it again.
        if (-1 == mPlayPort) {
            return;
        }
        if (!holder.getSurface().isValid()) {
            return;
        }
        Player.getInstance().setVideoWindow(mPlayPort, 0, holder);

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (-1 == mPlayPort) {
            return;
        }
        if (!holder.getSurface().isValid()) {
            return;
        }
        // Detaches the Player from the surface before the surface goes away, while leaving the
        // port open.
        Player.getInstance().setVideoWindow(mPlayPort, 0, (SurfaceHolder) null);
    }

    @Override
    public void setOnEndPlayListener(EndPlayListener listener) {
        mOnPlayEndListener = listener;
    }

    @Override
    public void setOnPlayBackExceptionListener(PlaybackExceptionListener listener) {
        mExceptionListener = listener;
    }

    @Override
    public int getLastError() {
        return mLastErrorCode;
    }

    protected void disposeStreamData(int dataType, byte[] bytes, int size) {
        // The base step only counts bytes. Subclasses call it first and then decide whether the
        // data opens a port or is fed to one.
        addTraffic(size);
    }

    protected void closePlayer() {
        synchronized (mOpenClosePlaySDKLock) {
            if (mPlayPort != -1) {
                // Stop, close the stream and free the port, in that order. Resetting mPlayPort to
                // -1 makes the other state checks see no port. If no port is open, nothing
                // happens.
                Player.getInstance().stop(mPlayPort);
                Player.getInstance().closeStream(mPlayPort);
                Player.getInstance().freePort(mPlayPort);
                mPlayPort = -1;
            }
        }
    }

    protected boolean openPlayerRemote(byte[] head, int datSize) {
        synchronized (mOpenClosePlaySDKLock) {
            // A port must not already be open, or the call fails with 5607. Each later step that
            // fails records the Player error, undoes the steps already done and resets mPlayPort
            // to -1, so a failed call leaves no port behind.
            if (mPlayPort != -1) {
                setLastError(5607);
                return false;
            }

            mPlayPort = Player.getInstance().getPort();
            if (-1 == mPlayPort) {
                // getPort gave no port, so there is no per-port Player error to fetch, and the
                // stored code is 8000 + 0.
                setLastErrorPlaySDK(0);
                return false;
            }
            // Playback configs use stream open mode 1 and also get the end-of-file callback
            // further down. Live streams skip both steps.
            if (isRemotePlayback()) {
                if (!Player.getInstance()
                        .setStreamOpenMode(mPlayPort, 1)) {
                    setLastErrorPlaySDK(Player.getInstance().getLastError(mPlayPort));
                    Player.getInstance().freePort(mPlayPort);
                    mPlayPort = -1;
                    return false;
                }
            }
            if (!Player.getInstance().openStream(mPlayPort, head, datSize, PLAYBUF_SIZE)) {
                setLastErrorPlaySDK(Player.getInstance().getLastError(mPlayPort));
                Player.getInstance().freePort(mPlayPort);
                mPlayPort = -1;
                return false;
            }
            if (!Player.getInstance().setDisplayCB(mPlayPort, mPlayDisplayCB)) {
                setLastErrorPlaySDK(Player.getInstance().getLastError(mPlayPort));
                Player.getInstance().closeStream(mPlayPort);
                Player.getInstance().freePort(mPlayPort);
                mPlayPort = -1;
                return false;
            }
            if (!Player.getInstance().play(mPlayPort, getParam().getHolder())) {
                setLastErrorPlaySDK(Player.getInstance().getLastError(mPlayPort));
                Player.getInstance().closeStream(mPlayPort);
                Player.getInstance().freePort(mPlayPort);
                mPlayPort = -1;
                return false;
            }
            if (isRemotePlayback()) {
                if (!Player.getInstance().setFileEndCB(mPlayPort, mPlaybackEndCB)) {
                    setLastErrorPlaySDK(Player.getInstance().getLastError(mPlayPort));
                    Player.getInstance().stop(mPlayPort);
                    Player.getInstance().closeStream(mPlayPort);
                    Player.getInstance().freePort(mPlayPort);
                    mPlayPort = -1;
                    return false;
                }
            }
            // Keeps its own copy of the header bytes for startRecordWithFilePath.
            mDataHeadBuffer = new byte[datSize];
            System.arraycopy(head, 0, mDataHeadBuffer, 0, datSize);
            mHeadDataSize = datSize;
            //打开声音
            if (mIsAudioOpen) {
                // Restores sound on the new port if audio was on before. openAudio still applies
                // its own state check here.
                openAudio();
            }
            return true;
        }
    }

    protected PlayConfig getParam() {
        return mParam;
    }

    protected boolean isSurfaceViewValid() {
        // Polls the surface up to 20 times, 100 ms apart, so start waits at most about 2 s. An
        // interrupted sleep is logged and polling continues.
        int tryNum = 20;
        for (int i = 0; i < tryNum; i++) {

            if (mParam.getHolder().getSurface().isValid()) {
                return true;
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * 等待显示，每200ms检测一次，最多等待30s
     *
     * @return 是否显示
     */
    protected boolean isDisplay() {
        // Sleeps before each check, so a frame that is already shown is reported only after the
        // first 200 ms. An interruption restores the interrupt flag and returns the current state
        // at once.
        for (int index = 0; index < AUTO_CLOSE_COUNT; index++) {
            try {
                Thread.sleep(AUTO_CLOSE_UNIT_TIME_SPACE);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return mIsDisplay;
            }
            if (mIsDisplay) {
                return true;
            }
        }
        return false;
    }

    protected void setDisplay(boolean display) {
        mIsDisplay = display;
    }

    protected void setLastError(int errorCode) {
        mLastErrorCode = errorCode;
    }

    protected void setLastErrorRTSP(int rtspErrorCode) {
        // RTSP errors share the same int field. For example, an RTSP code 404 is stored as 340404.
        mLastErrorCode = 340000 + rtspErrorCode;
    }

    protected void setLastErrorPlaySDK(int playerSDKErrorCode) {
        // Player SDK codes are offset by 8000. For example, Player error 3 becomes 8003.
        mLastErrorCode = 8000 + playerSDKErrorCode;
    }

    private void initBasePC() {
        mPlaybackEndCB = new PlayerCallBack.PlayerPlayEndCB() {

            @Override
            public void onPlayEnd(int nPort) {
                if (mOnPlayEndListener != null) {
                    mOnPlayEndListener.onEndPlay();
                }
            }
        };

        mPlayDisplayCB = new PlayerCallBack.PlayerDisplayCB() {

            @Override
            public void onDisplay(int nPort, byte[] pBuf, int nSize, int nWidth, int nHeight,
                    int nStamp, int nType, int nReserved) {
                setDisplay(true);
                return;
            }
        };
    }

    private void addTraffic(int traffic) {
        synchronized (mTrafficLock) {
            mTrafficSize += (long) traffic;
        }

    }

    private boolean isRemotePlayback() {
        // Only a PlaybackConfig counts as playback; any other PlayConfig is handled as live.
        if (mParam instanceof PlaybackConfig) {
            return true;
        }
        return false;
    }

    /**
     * 获取JPEG图片数据
     *
     * @param port 播放通道号
     * @return 图片数据，失败返回null
     */
    private FrameData getPictureOnJPEG(int port) {
        Player.MPInteger width = new Player.MPInteger();
        Player.MPInteger height = new Player.MPInteger();
        Player.getInstance().getPictureSize(port, width, height);
        // Frames of 704x288 or 704x240 have their height raised to 576 or 480 before the buffer is
        // sized and the dimensions are reported.
        if (704 == width.value && 288 == height.value) {
            height.value = 576;
        } else if (704 == width.value && 240 == height.value) {
            height.value = 480;
        }
        // The buffer is sized as width*height*3/2, for example 1920*1080*3/2 = 3,110,400 bytes.
        // The JPEG length comes back in stSize and is stored as size, while data holds the whole
        // buffer.
        int pictureSize = width.value * height.value * 3 / 2;
        byte[] pictureBuffer = new byte[pictureSize];
        Player.MPInteger stSize = new Player.MPInteger();
        if (!Player.getInstance().getJPEG(port, pictureBuffer, pictureSize, stSize)) {
            setLastErrorPlaySDK(Player.getInstance().getLastError(port));
            return null;
        }
        FrameData dataFrame = new FrameData();
        dataFrame.data = pictureBuffer;
        dataFrame.size = stSize.value;
        dataFrame.width = width.value;
        dataFrame.height = height.value;
        return dataFrame;
    }

    /**
     * If the crop is larger than the source in either direction, it becomes the whole source.
     * Otherwise it keeps its size and slides until it lies inside. For example, with a source of
     * 0..1920, a crop of 1500..2000 (width 500) ends as 1420..1920.
     */
    private void judgeRect(Player.MPRect srcRegion, Player.MPRect dstRegion) {
        int srcWidth = srcRegion.right - srcRegion.left;
        int srcHeight = srcRegion.bottom - srcRegion.top;
        int dstWidth = dstRegion.right - dstRegion.left;
        int dstHeight = dstRegion.bottom - dstRegion.top;

        if (dstWidth > srcWidth || dstHeight > srcHeight) {
            dstRegion.left = srcRegion.left;
            dstRegion.right = srcRegion.right;
            dstRegion.top = srcRegion.top;
            dstRegion.bottom = srcRegion.bottom;
            return;
        }
        if (dstRegion.left < srcRegion.left) {
            dstRegion.left = srcRegion.left;
        }
        dstRegion.right = dstRegion.left + dstWidth;
        if (dstRegion.top < srcRegion.top) {
            dstRegion.top = srcRegion.top;
        }
        dstRegion.bottom = dstRegion.top + dstHeight;
        if (dstRegion.right > srcRegion.right) {
            dstRegion.right = srcRegion.right;
            dstRegion.left = dstRegion.right - dstWidth;
        }
        if (dstRegion.bottom > srcRegion.bottom) {
            dstRegion.bottom = srcRegion.bottom;
            dstRegion.top = dstRegion.bottom - dstHeight;
        }
    }
}
