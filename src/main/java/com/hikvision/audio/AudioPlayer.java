/*
 * Plays encoded audio through an Android AudioTrack. startPlay sizes the buffers for an audio
 * type, opens the codec's decoder and builds the track. inputData appends bytes to an accumulation
 * buffer, decodes every complete unit, and writes the PCM to an optional data callback and then to
 * the track. stopPlay pauses and flushes the track, and closePlay releases everything. A state
 * field moves between START, STOP and RELEASE: inputData works only in START, startPlay from STOP
 * resumes the existing track, and startPlay from RELEASE rebuilds all of it.
 */
package com.hikvision.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

class AudioPlayer {
    private final String TAG = "AudioPlayer";

    /**
     * Created by startPlay from RELEASE and set back to null by closePlay, or when play() throws.
     */
    private AudioTrack mAudioPlayer = null;
    private AudioCodec mAudioCodec = null;
    /**
     * Receives each decoded PCM block before it goes to the track; closePlay clears it.
     */
    private AudioEngineCallBack.PlayDataCallBack mDataCallBack = null;

    /**
     * Holds the PCM for one decoded unit and is sized from mDecOutSize when startPlay allocates
     * it.
     */
    private byte[] mDecOutBuffer = null;
    /**
     * Accumulates input across inputData calls; mDataBufferOffset counts the valid bytes starting
     * at index 0 between calls.
     */
    private byte[] mDataBuffer = null;
    /**
     * Receives one encoded unit copied out of the accumulator so the decoder always reads from
     * index 0.
     */
    private byte[] mDecInBuffer = null;

    private final int CHANNEL_CONFIG = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    private final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Also the smallest ADTS frame length that inputData accepts.
     */
    private final int ADTS_LENGTH = 7;  //ADTS头7个字节

    private final int PLAY_STATUS_START = 0;
    private final int PLAY_STATUS_STOP = 1;
    private final int PLAY_STATUS_RELEASE = 2;

    /**
     * Chosen by startPlay through initAudioFormat and used by inputData to pick the decoding path.
     */
    private int mAudioType = 1;
    /**
     * Read only when startPlay builds a new track, so a change takes effect after the next
     * RELEASE.
     */
    private int mSampleRateInHz = 8000;

    private int mDataBufferSize = 8000;
    private int mDecInBufferSize = 320;
    private int mDataBufferOffset = 0;
    /**
     * Starts as 640 (2 × 320) from the initializer above; initAudioFormat overwrites it for every
     * known type.
     */
    private int mDecOutSize = mDecInBufferSize * 2;

    private int mPlayBufferSize = 0;
    private int mPlayState = PLAY_STATUS_RELEASE;
    /**
     * True selects the voice-call stream and the recorder's session in startPlay; closePlay resets
     * it to true.
     */
    private boolean mIntercomType = true;

    public AudioPlayer(AudioCodec audioCodec) {
        mAudioCodec = audioCodec;
    }

    /**
     * Works from START or STOP and leaves the player in RELEASE. The flush before stop discards
     * PCM still queued in the track. A second call returns the early error code without touching
     * anything.
     */
    public synchronized int closePlay() {
        if (mPlayState == PLAY_STATUS_RELEASE)
            return -2147483644;

        if (mAudioPlayer != null) {
            mAudioPlayer.flush();
            mAudioPlayer.stop();
            mAudioPlayer.release();
            mAudioPlayer = null;
        }

        mDataCallBack = null;
        mDecOutBuffer = null;
        mDecInBuffer = null;
        mDataBuffer = null;
        mDataBufferOffset = 0;
        mPlayState = PLAY_STATUS_RELEASE;
        mIntercomType = true;

        return 0;
    }

    /**
     * Maps the audio type to the decoder's input unit size and output buffer size. For example,
     * type 1 or 2 gives 160-byte input frames that decode into at most 320 bytes. Types 5, 6, 9
     * and 10 also enlarge the accumulator. An unknown type returns false and keeps the sizes
     * already set.
     */
    protected boolean initAudioFormat(int audioType) {
        mAudioType = audioType;

        if (2 == mAudioType || 1 == mAudioType)
        {
            mDecInBufferSize = 160;
            mDecOutSize = 320;
        } else if (3 == mAudioType) {
            mDecInBufferSize = 80;
            mDecOutSize = 1280;
        } else if (7 == mAudioType) {
            mDecInBufferSize = 40;
            mDecOutSize = 480;
        }
        else if (4 == mAudioType)
        {
            mDecInBufferSize = 80;
            mDecOutSize = 640;
        }
        else if (8 == mAudioType)
        {
            mDecInBufferSize = 10;
            mDecOutSize = 160;
        }
        else if (6 == mAudioType)
        {
            // For this ADTS type, 2048 is also the largest frame length inputData accepts.
            mDecInBufferSize = 2048;
            mDecOutSize = 4096;
            mDataBufferSize = 1024 * 100;
        }
        else if (5 == mAudioType)
        {
            mDecInBufferSize = 144;
            mDecOutSize = 4608;
            mDataBufferSize = 115200;
        }
        else if (9 == mAudioType)
        {
            mDecInBufferSize = 2048;
            mDecOutSize = 2048;
            mDataBufferSize = 1024 * 100;
        }
        else if (10 == mAudioType)
        {
            mDecInBufferSize = 2048;
            mDecOutSize = 2048;
            mDataBufferSize = 1024 * 100;
        }
        else {
            return false;
        }

        return true;
    }

    /**
     * The body is empty, so the callback is accepted and never stored.
     */
    public synchronized void setErrorInfoCallBack(AudioEngineCallBack.ErrorInfoCallBack cb) {

    }

    public synchronized int inputData(byte[] data, int size) {
        if (PLAY_STATUS_START != mPlayState)
            return -2147483628;
        if (size <= 0 || null == data)
            return -2147483645;
        // Rejects the whole chunk without copying when it would overflow; for example, with an
        // 8000-byte buffer holding 7900 bytes, a 200-byte chunk is refused.
        if (mDataBufferOffset + size > mDataBuffer.length)
            return -2147483631;

        System.arraycopy(data, 0, mDataBuffer, mDataBufferOffset, size);
        mDataBufferOffset += size;

        if (6 == mAudioType) {
            // In the ADTS path, first is the index of the first unconsumed byte, and
            // mDataBufferOffset counts the bytes from first onward.
            int first = 0;

            parse:
            while (true) {
                if (mDataBufferOffset < ADTS_LENGTH)
                    break;

                int next = first;
                int adtsLen = 0;
                while (true) {
                    // Scans for 0xFF followed by 0xF9 or 0xF1. The scan stops two bytes before the
                    // end so that next + 1 stays in range.
                    if (next < (first + mDataBufferOffset - 2) && ((byte) 0xFF != mDataBuffer[next] || ((byte) 0xF9 != mDataBuffer[next + 1] && (byte) 0xF1 != mDataBuffer[next + 1]))) {
                        ++next;
                        continue;
                    }

                    // No sync pattern was found, so every scanned byte is dropped and the
                    // compaction at the end copies nothing.
                    if (next == first + mDataBufferOffset - 2) {
                        mDataBufferOffset = 0;
                        first = next;
                        break;
                    }

                    // Discards the bytes skipped before the sync pattern, so the frame now starts
                    // at first.
                    mDataBufferOffset += first - next;
                    first = next;
                    // Reads the 13-bit ADTS frame length from the low 2 bits of byte 3, all of
                    // byte 4 and the top 3 bits of byte 5. For example, bytes 0x01, 0x00, 0x20
                    // give (1<<11)|0|1 = 2049, which exceeds 2048 and is rejected.
                    adtsLen = ((mDataBuffer[first + 3] & 0x3) << 11) | ((mDataBuffer[first + 4] & 0xFF) << 3) | ((mDataBuffer[first + 5] & 0xE0) >> 5);
                    // 数据长度不合理
                    if (adtsLen < ADTS_LENGTH || adtsLen > mDecInBufferSize)
                        return -2147483630;

                    // The frame is incomplete, so parsing waits for more input; the partial frame
                    // is moved to the front below.
                    if (adtsLen > mDataBufferOffset)
                        break;

                    System.arraycopy(mDataBuffer, first, mDecInBuffer, 0, adtsLen);
                    int decLen = mAudioCodec.decodeAudioData(mDecInBuffer, adtsLen, mDecOutBuffer);
                    if (decLen < 0) {
                        mDataBufferOffset = 0;
                        return -2147483640;
                    }

                    if (null != mDataCallBack) {
                        if (decLen > 0) {
                            mDataCallBack.onPlayDataCallBack(mDecOutBuffer, decLen);
                        }
                    }

                    if (null != mAudioPlayer) {
                        mAudioPlayer.write(mDecOutBuffer, 0, decLen);
                        first += adtsLen;
                        mDataBufferOffset -= adtsLen;
                        // Restarts the sync scan right after the frame just played.
                        continue parse;
                    } else {
                        return -2147483645;
                    }
                }
                // no sync word left or the frame is still incomplete
                break;
            }
            // Compacts the unconsumed bytes to index 0 so that the next call appends after them.
            System.arraycopy(mDataBuffer, first, mDataBuffer, 0, mDataBufferOffset);
        }
        else if (mAudioType == 0)
        {
            // Type 0 is raw PCM, so the caller's bytes go straight to the track; the count the
            // track accepted is then removed from the front of the accumulator.
            size  = mAudioPlayer.write(data,0,size);
            if (size < 0)
            {
                mDataBufferOffset = 0;
                return -2147483640;
            }
            mDataBufferOffset -= size;
            System.arraycopy(mDataBuffer, size, mDataBuffer, 0, mDataBufferOffset);
        }
        else if (5 == mAudioType || 9 == mAudioType || 10 == mAudioType)
        {
            // Types 5, 9 and 10 decode the new chunk in one call, reading from the start of the
            // accumulator, and then remove size bytes from the front.
            int nDecSize = mAudioCodec.decodeAudioData(mDataBuffer, size, mDecOutBuffer);
            if (nDecSize < 0) {
                mDataBufferOffset = 0;
                return -2147483640;
            } else {
                if (null != mDataCallBack) {
                    mDataCallBack.onPlayDataCallBack(mDecOutBuffer, nDecSize);
                }

                mAudioPlayer.write(mDecOutBuffer, 0, nDecSize);
                mDataBufferOffset -= size;
                System.arraycopy(mDataBuffer, size, mDataBuffer, 0, mDataBufferOffset);
            }
        }
        else
        {
            // Other types decode as many whole fixed-size frames as are held. For example, with
            // 160-byte frames and 500 bytes held, three frames are decoded and 20 bytes move to
            // the front.
            int frames = mDataBufferOffset / mDecInBufferSize;

            for (int i = 0; i < frames; ++i) {
                System.arraycopy(mDataBuffer, i * mDecInBufferSize, mDecInBuffer, 0, mDecInBufferSize);

                int nDecSize = mAudioCodec.decodeAudioData(mDecInBuffer, mDecInBufferSize, mDecOutBuffer);
                if (nDecSize < 0) {
                    mDataBufferOffset = 0;
                    return -2147483640;
                } else {
                    if (null != mDataCallBack) {
                        mDataCallBack.onPlayDataCallBack(mDecOutBuffer, nDecSize);
                    }

                    mAudioPlayer.write(mDecOutBuffer, 0, nDecSize);
                    mDataBufferOffset -= mDecInBufferSize;
                }
            }
            int offset = frames * mDecInBufferSize;
            System.arraycopy(mDataBuffer, offset, mDataBuffer, 0, mDataBufferOffset);
        }

        return 0;
    }

    /**
     * Swapped under the instance lock, so an inputData call in progress keeps a consistent
     * callback.
     */
    public synchronized void setAudioDataCallBack(AudioEngineCallBack.PlayDataCallBack cb) {
        mDataCallBack = cb;
    }

    public void setAudioPlayParam(AudioCodecParam audioSamplingParam) {
        mSampleRateInHz = audioSamplingParam.nSampleRate;
    }

    public void setPlayIntercomType(boolean enable) {
        mIntercomType = enable;
    }

    /**
     * Returns an error when already started. From STOP it only calls play on the existing track.
     * From RELEASE it configures the format, opens the decoder, allocates the buffers and builds a
     * new track.
     */
    public synchronized int startPlay(int audioType) {
        if (PLAY_STATUS_START == mPlayState) {
            return -2147483628;
        }

        if (PLAY_STATUS_RELEASE == mPlayState) {
            initAudioFormat(audioType);

            // Type 0 plays raw PCM, so no decoder is opened.
            if (mAudioType != 0)
            {
                int result = mAudioCodec.openAudioDecoder(audioType);
                if (result != 0) {
                    return result;
                }
            }

            mDecInBuffer = new byte[mDecInBufferSize];
            mDecOutBuffer = new byte[mDecOutSize];
            mDataBuffer = new byte[mDataBufferSize];
            if (null == mDecInBuffer || null == mDecOutBuffer || null == mDataBuffer) {
                return -2147483646;
            }

            // The track buffer is the platform minimum for mono 16-bit PCM at the configured
            // sample rate.
            mPlayBufferSize = AudioTrack.getMinBufferSize(mSampleRateInHz, CHANNEL_CONFIG, AUDIO_FORMAT);
            try {
                if (mIntercomType) {
                    int id = 0;
                    // Uses the session id published by the recorder; -1 means none is available,
                    // so the track is built without one.
                    id = AudioRecoder.getSessionID();
                    if (id == -1) {
                        mAudioPlayer = new AudioTrack(AudioManager.STREAM_VOICE_CALL, mSampleRateInHz, CHANNEL_CONFIG, AUDIO_FORMAT, mPlayBufferSize, AudioTrack.MODE_STREAM);
                    }
                    else {
                        mAudioPlayer = new AudioTrack(AudioManager.STREAM_VOICE_CALL, mSampleRateInHz, CHANNEL_CONFIG, AUDIO_FORMAT, mPlayBufferSize, AudioTrack.MODE_STREAM, id);
                    }
                } else {
                    mAudioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, mSampleRateInHz, CHANNEL_CONFIG, AUDIO_FORMAT, mPlayBufferSize, AudioTrack.MODE_STREAM);
                }
            }catch (IllegalArgumentException e) {
                Log.i("AudioPlayer", "new AudioTrack exception: " + e.toString());
                return Integer.MIN_VALUE;
            }

            // Sets both channels to half volume.
            mAudioPlayer.setStereoVolume((float) 0.5, (float) 0.5);
        }

        try {
            mAudioPlayer.play();
        } catch (IllegalStateException e) {
            // If play fails, the track is released and the state returns to RELEASE.
            Log.i("AudioPlayer", "AudioTrack play exception: " + e.toString());
            mAudioPlayer.release();
            mAudioPlayer = null;
            mPlayState = PLAY_STATUS_RELEASE;
            return -2147483639;
        }

        mPlayState = PLAY_STATUS_START;
        return 0;
    }

    /**
     * Pause and flush drop queued audio, and the accumulator is emptied. The track and buffers are
     * kept, so startPlay can resume without rebuilding them.
     */
    public synchronized int stopPlay() {
        if (PLAY_STATUS_START != mPlayState)
            return -2147483628;

        if (null != mAudioPlayer) {
            mAudioPlayer.pause();
            mAudioPlayer.flush();
        }
        mDataBufferOffset = 0;

        mPlayState = PLAY_STATUS_STOP;
        return 0;
    }
}
