// Stand-in for the device maker's native audio codec: "decodes" and "encodes" by copying the bytes.
package com.hikvision.audio;

public class AudioCodec {

    public int openAudioDecoder(int type) {
        return 0;
    }

    public int openAudioEncoder(int type) {
        return 0;
    }

    public int decodeAudioData(byte[] in, int len, byte[] out) {
        return copy(in, len, out);
    }

    public int encodeAudioData(byte[] in, int len, byte[] out) {
        return copy(in, len, out);
    }

    private static int copy(byte[] in, int len, byte[] out) {
        int n = Math.min(len, out.length);
        System.arraycopy(in, 0, out, 0, n);
        return n;
    }
}
