/*
 * Captures microphone PCM with AudioRecord, encodes it through AudioCodec and hands the encoded
 * blocks to a record callback. startRecord creates the recorder, registers this object for
 * periodic position notifications and opens the encoder. The recorder uses either the
 * voice-communication source, with echo cancellation and gain control where available, or the
 * plain mic. Each notification reads PCM into a buffer, passes it raw to the capture callback, and
 * encodes it in blocks for the record callback. The static session id is read by AudioPlayer so
 * its track can use the same session.
 */
package com.hikvision.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.os.Build;
import android.util.Log;

class AudioRecoder implements AudioRecord.OnRecordPositionUpdateListener {
    private final String TAG = "AudioRecoder";

    private final int CHANNEL_CONFIG = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    private final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    private final int RECORD_STATUS_START = 0;
    private final int RECORD_STATUS_STOP = 1;
    private final int RECORD_STATUS_RELEASE = 2;

    private AudioEngineCallBack.RecordDataCallBack mDataCallBack = null;
    private AudioEngineCallBack.CaptureDataCallBack mCapDataCallBack = null;
    private byte[] mAudioBuffer = null;
    private byte[] mEncOutBuffer = null;
    private byte[] mMuxOutBuffer = null;

    /**
     * Source used when intercom mode is off.
     */
    private int mMic = MediaRecorder.AudioSource.MIC;
    /**
     * Static, so it is shared across instances. It holds the last voice-communication recorder's
     * session id, or -1 below Jelly Bean, and AudioPlayer.startPlay reads it.
     */
    private static int mID = 0;
    private int mSampleRateInHz = 8000;
    /**
     * Defaults to 320 frames (8000 / 25), which is 40 ms at 8 kHz; mBuffLen is twice that because
     * each mono 16-bit frame is 2 bytes. initAudioFormat overrides these values.
     */
    private int mPeriodInFrames = 1 * (mSampleRateInHz / 25);
    private int mBuffLen = mPeriodInFrames * 2;
    private int mEncOutBufferSize = mBuffLen;

    private int mRecordState = RECORD_STATUS_RELEASE;
    private AudioCodec mAudioCodec = null;
    private AudioRecord mAudioRecorder = null;
    private int mMinBufferSize = 0;
    private AcousticEchoCanceler mAec = null;
    private AutomaticGainControl mAgc = null;
    private boolean mIntercomType = true;

    public AudioRecoder(AudioCodec audioCodec) {
        mAudioCodec = audioCodec;
    }

    public static int getSessionID() {
        return mID;
    }

    /**
     * Stops the recorder and removes the listener before release, so no notification reaches this
     * object afterwards. It also releases the effects and returns an error code if the recorder is
     * already released. The capture callback is not cleared.
     */
    public synchronized int closeRecord() {
        if (mRecordState == RECORD_STATUS_RELEASE)
            return -2147483646;

        if (null != mAudioRecorder) {
            mAudioRecorder.stop();
            mAudioRecorder.setRecordPositionUpdateListener(null);
            mAudioRecorder.release();
            mAudioRecorder = null;
        }

        if (null != mAec) {
            mAec.release();
            mAec = null;
        }

        if (null != mAgc) {
            mAgc.release();
            mAgc = null;
        }

        mDataCallBack = null;
        mEncOutBuffer = null;
        mMuxOutBuffer = null;
        Log.i(TAG, "close record");
        mRecordState = RECORD_STATUS_RELEASE;
        mIntercomType = true;

        return 0;
    }

    /**
     * Failure-path teardown: it releases the recorder without calling stop and then sets RELEASE,
     * so a later startRecord rebuilds everything.
     */
    private void releaseRecorder() {
        if (null != mAudioRecorder) {
            mAudioRecorder.setRecordPositionUpdateListener(null);
            mAudioRecorder.release();
            mAudioRecorder = null;
        }
        if (null != mAec) {
            mAec.release();
            mAec = null;
        }
        if (null != mAgc) {
            mAgc.release();
            mAgc = null;
        }
        mRecordState = RECORD_STATUS_RELEASE;
    }

    /**
     * Sets the read size and notification period per type. The default is 320 bytes, or 160
     * frames. Types 5, 6 and 10 use 640 bytes, or 320 frames, with a 2048-byte encoder output
     * buffer. Type 9 uses 960 bytes, or 480 frames, with 1280. It always returns true.
     */
    protected boolean initAudioFormat(int audioType) {
        mBuffLen = 1 * 320;
        mPeriodInFrames = mBuffLen / 2;
        mEncOutBufferSize = 320;
        if ((6 == audioType) || (5 == audioType) || (10 == audioType)) {
            mEncOutBufferSize = 2048;
            mBuffLen = 320 * 2;
            mPeriodInFrames = mBuffLen / 2;
        } else if (9 == audioType) {
            mEncOutBufferSize = 1280;
            mBuffLen = 80 * 12;
            mPeriodInFrames = mBuffLen / 2;
        }

        return true;
    }

    @Override
    public void onMarkerReached(final AudioRecord recorder) {
    }

    @Override
    public synchronized void onPeriodicNotification(final AudioRecord recorder) {
        // Notifications that arrive outside START, for example after stopRecord, are ignored.
        if (RECORD_STATUS_START != mRecordState)
            return;

        if (null != recorder) {
            int len = recorder.read(mAudioBuffer, 0, mAudioBuffer.length);
            // When no record callback is set, the data read is discarded and the capture callback
            // is skipped as well.
            if (len <= 0 || null == mDataCallBack) {
                Log.i(TAG, "read bytes is 0");
            } else {
                if (null != mCapDataCallBack) {
                    mCapDataCallBack.onCaptureDataCallBack(mAudioBuffer, len);
                }

                // encode the captured PCM in 320-byte blocks
                do {
                    int nEncLen = 0;
                    if ((nEncLen = mAudioCodec.encodeAudioData(mAudioBuffer, 320, mEncOutBuffer)) > 0) {
                        mDataCallBack.onRecordDataCallBack(mEncOutBuffer, nEncLen);
                    }
                    // After each 320-byte block, the remaining bytes shift to the front. For
                    // example, a 640-byte read encodes the first block, shifts 320 bytes, encodes
                    // the second block, and then len reaches 0.
                    len -= 320;
                    if (len <= 0)
                        break;
                    System.arraycopy(mAudioBuffer, 320, mAudioBuffer, 0, len);
                } while (true);
            }
        } else {
            Log.i(TAG, "record obj is null");
        }
    }

    public synchronized void setAudioDataCallBack(AudioEngineCallBack.RecordDataCallBack cb) {
        mDataCallBack = cb;
    }

    public void setAudioPlayParam(AudioCodecParam audioSamplingParam) {
        mSampleRateInHz = audioSamplingParam.nSampleRate;
    }

    public void setRecordIntercomType(boolean enable) {
        mIntercomType = enable;
    }

    /**
     * Returns an error when already started. From STOP it only restarts recording on the existing
     * recorder. From RELEASE it builds the recorder, effects, buffers and encoder first.
     */
    public int startRecord(int audioType) {
        if (RECORD_STATUS_START == mRecordState)
            return -2147483628;

        try {
            if (RECORD_STATUS_RELEASE == mRecordState) {
                mMinBufferSize = AudioRecord.getMinBufferSize(mSampleRateInHz, CHANNEL_CONFIG, AUDIO_FORMAT);
                if (mIntercomType) {
                    mAudioRecorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, mSampleRateInHz, CHANNEL_CONFIG, AUDIO_FORMAT, mMinBufferSize);
                    if (mAudioRecorder == null) {
                        return Integer.MIN_VALUE;
                    }
                    // Below Jelly Bean, -1 is published, which AudioPlayer treats as no shared
                    // session.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        mID = -1;
                    } else {
                        mID = mAudioRecorder.getAudioSessionId();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        if (AcousticEchoCanceler.isAvailable()) {
                            mAec = AcousticEchoCanceler.create(mID);
                            if (mAec != null) {
                                mAec.setEnabled(true);
                            }
                        }
                        if (AutomaticGainControl.isAvailable()) {
                            mAgc = AutomaticGainControl.create(mID);
                            if (mAgc != null) {
                                mAgc.setEnabled(true);
                            }
                        }
                    }
                } else {
                    mAudioRecorder = new AudioRecord(mMic, mSampleRateInHz, CHANNEL_CONFIG, AUDIO_FORMAT, mMinBufferSize);
                    if (mAudioRecorder == null) {
                        return Integer.MIN_VALUE;
                    }
                }

                // The constructor can return an object whose hardware initialisation failed; this
                // check catches that case before any buffer is allocated.
                if (mAudioRecorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
                    Log.i(TAG, "AudioRecord STATE_UNINITIALIZED");
                    releaseRecorder();
                    return Integer.MIN_VALUE;
                }

                initAudioFormat(audioType);
                mAudioBuffer = new byte[mBuffLen];
                if (null == mAudioBuffer) {
                    mAudioRecorder = null;
                    return -2147483646;
                }

                mAudioRecorder.setRecordPositionUpdateListener(this);
                // The period in frames sets how often onPeriodicNotification fires; a negative
                // result means it was refused, and the recorder is torn down.
                if (mAudioRecorder.setPositionNotificationPeriod(mPeriodInFrames) < 0) {
                    releaseRecorder();
                    return Integer.MIN_VALUE;
                }

                // The encoder is opened after the recorder is ready, and a failure here releases
                // the recorder.
                int nRet = mAudioCodec.openAudioEncoder(audioType);
                if (nRet != 0) {
                    releaseRecorder();
                    return nRet;
                }

                mEncOutBuffer = new byte[mEncOutBufferSize];
                if (null == mEncOutBuffer) {
                    mEncOutBuffer = null;
                    return -2147483646;
                }
                mMuxOutBuffer = new byte[3072];
                if (null == mMuxOutBuffer) {
                    mMuxOutBuffer = null;
                    return -2147483646;
                }
            }
            // Any exception from setup or startRecording releases the recorder and returns a
            // single error code.
            mAudioRecorder.startRecording();
        } catch (Exception e) {
            Log.i(TAG, "AudioRecord record exception: " + e.toString());
            releaseRecorder();
            return -2147483632;
        }

        // An initial read checks that the recorder delivers data; the bytes read are not used.
        if (mAudioRecorder.read(mAudioBuffer, 0, mAudioBuffer.length) < 0) {
            releaseRecorder();
            return -2147483632;
        }

        // START is set before this check because closeRecord returns early in RELEASE; setting it
        // first lets closeRecord tear down the recorder if recording did not begin.
        mRecordState = RECORD_STATUS_START;
        if (mAudioRecorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            closeRecord();
            Log.e(TAG, "AudioRecord RECORDSTATE_STOPPED");
            return -2147483632;
        }
        return 0;
    }

    /**
     * Stops capture but keeps the recorder, buffers and encoder, so startRecord from STOP only
     * restarts recording.
     */
    public synchronized int stopRecord() {
        if (RECORD_STATUS_START != mRecordState)
            return -2147483628;

        if (null != mAudioRecorder) {
            mAudioRecorder.stop();
        }

        Log.i(TAG, "stop record");
        mRecordState = RECORD_STATUS_STOP;
        return 0;
    }

    /**
     * Sets the raw PCM callback that onPeriodicNotification calls before encoding.
     */
    public synchronized void setAudioDataCallBack(AudioEngineCallBack.CaptureDataCallBack cb) {
        mCapDataCallBack = cb;
    }
}
