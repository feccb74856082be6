/*
 * Writes a recording stream straight to a file and rolls over to a new file when the current one
 * grows large. startRecord checks storage, opens the file, writes the first buffer and registers a
 * once-per-second RecordTimer callback; inputData appends later buffers. The callback raises a
 * one-time low-space alert through onRecordError. At the size limit it asks getErrorMessage for a
 * new path, which becomes mPendingFile for the next inputData to open. stopRecord unregisters the
 * callback and closes the stream.
 */
package com.hikvision.imagemanager.paly;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

/**
 * 录像组件，可以通过setRecordExceptionListener和getErrorMessage实现录像文件切换。<p>
 * 切换策略：<br>
 * 录像文件达到512M时切换保存的录像文件<p>
 * 磁盘报警阀值（MIN_FREE_SPACE_SIZE）：256M
 */
public class RecordComponent implements IRecordComponent {
    // 磁盘报警阀值，此处阀值为256M
    public static final long MIN_FREE_SPACE_SIZE = 268435456; // 256 * 1024 * 1024;
    // 录像文件切换策略，录像文件达到512M，切换录像文件
    private static final long MAX_RECORD_FILE_SIZE = 536870912; // 512 * 1024 * 1024;

    private boolean mIsRecording = false;
    private File mCurrentFile = null;
    private IRecordComponent.RecordExceptionListener mListener = null;
    private RecordTimer.RecordListener mRecordTimerCallback = null;

    /**
     * Opened by startRecord or by the first inputData. Closed and set to null by stopRecord, by a
     * failed startRecord, or by inputData when switching to a new record file.
     */
    private FileOutputStream mRecordFileOutputStream;

    // 待切换的录像文件，由inputData完成切换
    private volatile File mPendingFile = null;

    // 空间不足报警是否已触发
    private boolean mIsSpaceFull = false;

    public RecordComponent() {
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mRecordTimerCallback = new RecordTimer.RecordListener() {

            @Override
            public void onTick() {
                // 可用空间低于阀值时，触发空间不足报警
                if (StorageUtil.getAvailableBytes() < MIN_FREE_SPACE_SIZE) {
                    // 报警只需要触发一次
                    if (mIsSpaceFull) {
                        return;
                    }
                    // mIsSpaceFull is reset only by startRecord, so the alert fires once per
                    // recording even if space recovers and runs low again.
                    mIsSpaceFull = true;

                    // 如果提供了相应的监听器，则触发空间不足异常
                    if (mListener != null) {
                        mListener.onRecordError();
                    }
                }

                // 录像切换策略
                // 当无录像时，mCurrentFile为null，不触发录像切换
                if (mCurrentFile != null) {
                    // File.length() is checked once a second, so the file can grow past 536870912
                    // bytes by whatever data arrives before the next tick and the next inputData.
                    if (mCurrentFile.length() >= MAX_RECORD_FILE_SIZE) {
                        // Cleared before asking the listener. With no listener or a null path,
                        // mCurrentFile stays null: later ticks skip the size check, and inputData
                        // keeps appending to the stream that is already open.
                        mCurrentFile = null;

                        // 触发录像切换
                        if (mListener != null) {
                            // 获取新的录像文件路径，进行录像切换
                            String newRecordPath = mListener.getErrorMessage();
                            if (newRecordPath != null) {
                                // Only records the path. The actual close and reopen happens in
                                // inputData, under this object's lock, on the thread that writes
                                // data.
                                switchRecordFile(newRecordPath);
                            }
                        }
                    }
                }
            }
        };
    }

    @Override
    public boolean isRecording() {
        return mIsRecording;
    }

    @Override
    public synchronized boolean stopRecord() {
        // 当前不在录像状态
        if (!mIsRecording) {
            this.setLastError(SdkErrorCode.SDK_ERROR_5607);
            return false;
        }

        // 移除监听
        RecordTimer.getInstance().removeListener(mRecordTimerCallback);
        mIsRecording = false;
        mCurrentFile = null;
        mPendingFile = null;

        // 关闭录像文件，下次录像写入新的文件
        if (mRecordFileOutputStream != null) {
            try {
                mRecordFileOutputStream.close();
            } catch (Exception e) {

            }
            mRecordFileOutputStream = null;
        }

        return true;
    }

    @Override
    public synchronized boolean inputData(byte[] buf, int size) {
        if (!mIsRecording) {
            this.setLastError(SdkErrorCode.SDK_ERROR_5607);
            return false;
        }

        try {
            // Read once into a local, so the check and the switch use the same value even though
            // the timer thread writes the volatile field.
            File pendingFile = mPendingFile;
            if (pendingFile != null) {
                // 切换到新的录像文件
                mPendingFile = null;
                mCurrentFile = pendingFile;
                if (mRecordFileOutputStream != null) {
                    FileOutputStream oldStream = mRecordFileOutputStream;
                    // The field is cleared before close. If close throws, the catch returns false,
                    // and the next call still opens the pending file instead of reusing the old
                    // stream.
                    mRecordFileOutputStream = null;
                    oldStream.close();
                }
            }
            if (mRecordFileOutputStream == null) {
                // FileOutputStream(File) truncates an existing file, so a switch to a path that
                // already exists overwrites that file.
                mRecordFileOutputStream = new FileOutputStream(mCurrentFile);
            }
            mRecordFileOutputStream.write(buf, 0, size);
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    @Override
    public void setRecordExceptionListener(RecordExceptionListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean startRecord(String path, byte[] buf, int size, String videoCodec) {
        if (mIsRecording) {
            this.setLastError(SdkErrorCode.SDK_ERROR_5607);
            return false;
        }

        // 如果有录像存储设备，则开启录像，否则不开启录像，直接错误
        if (!StorageUtil.isStorageAvailable()) {
            this.setLastError(SdkErrorCode.SDK_ERROR_5503);
            return false;
        }

        // 判断可用空间，低于最小限制不开启录像
        if (StorageUtil.getAvailableBytes() <= MIN_FREE_SPACE_SIZE) {
            this.setLastError(SdkErrorCode.SDK_ERROR_5501);
            return false;
        }

        mIsSpaceFull = false;

        // 初始化录像文件
        mCurrentFile = new File(path);
        {
            try {
                if (buf == null) {
                    // With no buffer, the first write is size zero bytes; for example, size 40
                    // writes 40 zeros. A negative size throws and is handled by the catch below.
                    buf = ByteBuffer.allocate(size).array();
                }
                if (mRecordFileOutputStream == null) {
                    mRecordFileOutputStream = new FileOutputStream(mCurrentFile);
                }
                mRecordFileOutputStream.write(buf, 0, size);
            } catch (Exception e) {
                mCurrentFile = null;
                if (mRecordFileOutputStream != null) {
                    try {
                        mRecordFileOutputStream.close();
                    } catch (Exception ignored) {
                    }
                    mRecordFileOutputStream = null;
                }
                return false;
            }
        }

        // 添加记录时钟
        RecordTimer.getInstance().addListener(mRecordTimerCallback);

        // 标记状态为录像
        mIsRecording = true;

        return true;
    }

    private boolean switchRecordFile(String path) {
        mPendingFile = new File(path);
        return true;
    }

    /**
     * 设置错误码
     *
     * @param error 错误码
     */
    private void setLastError(int error) {
        this.mLastError = error;
    }

    /**
     * 底层错误号
     */
    private int mLastError = 0;

    @Override
    public int getLastError() {
        return this.mLastError;
    }
}
