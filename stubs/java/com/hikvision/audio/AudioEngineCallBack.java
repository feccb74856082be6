// Stand-in for the device maker's native audio engine callbacks.
package com.hikvision.audio;

public class AudioEngineCallBack {

    public interface PlayDataCallBack {
        void onPlayDataCallBack(byte[] data, int len);
    }

    public interface RecordDataCallBack {
        void onRecordDataCallBack(byte[] data, int len);
    }

    public interface CaptureDataCallBack {
        void onCaptureDataCallBack(byte[] data, int len);
    }

    public interface ErrorInfoCallBack {
    }
}
