/*
 * Closes streams while swallowing IOException, and copies all bytes from an input stream to an
 * output stream through a buffer. The overloads funnel into closeQuietly(Closeable) and
 * copy(InputStream, OutputStream, byte[]).
 */
package com.hikvision.commonlib.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtil {

    public static void closeQuietly(InputStream input) {
        // The cast selects the Closeable overload; without it this call would resolve to this same
        // method.
        closeQuietly((Closeable) input);
    }

    public static void closeQuietly(OutputStream output) {
        closeQuietly((Closeable) output);
    }

    public static void closeQuietly(Closeable closeable) {
        // Null is ignored, and a failing close is logged, never thrown.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void closeQuietly(Closeable... closes) {
        // Each element is closed on its own, so one failure does not stop the rest.
        for (Closeable io : closes) {
            closeQuietly(io);
        }
    }

    public static long copy(InputStream input, OutputStream output, int bufferSize) throws IOException {
        return copy(input, output, new byte[bufferSize]);
    }

    public static long copy(InputStream input, OutputStream output) throws IOException {
        // Uses a 1024-byte buffer.
        return copy(input, output, new byte[1024]);
    }

    public static long copy(InputStream input, OutputStream output, byte[] bytes) throws IOException {
        long count = 0;
        int n;
        // Reads until end of stream (-1) and writes exactly the n bytes read each time; neither
        // stream is flushed or closed here, and the long total holds counts past 2 GB.
        while (-1 != (n = input.read(bytes, 0, bytes.length))) {
            output.write(bytes, 0, n);
            count += n;
        }
        return count;
    }
}
