// Stand-in for the device maker's native audio codec parameters.
package com.hikvision.audio;

public class AudioCodecParam {
    public int nSampleRate;
}
