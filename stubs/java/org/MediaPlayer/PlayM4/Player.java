// Stand-in for the maker's native PlayM4 player SDK, which no registry serves. It decodes nothing:
// an open file lasts one second per KiB (at least one), played time follows the clock while playing,
// pause/stop/seek move it, and a snapshot is a grey placeholder JPEG.
package org.MediaPlayer.PlayM4;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Player {
    private static final int FPS = 25;
    private static final int W = 352;
    private static final int H = 288;
    private static final Player INSTANCE = new Player();
    private final Map<Integer, long[]> ports = new HashMap<>(); // {fileSec, playedMs, startedAt or -1}
    private int nextPort;

    public static class MPInteger {
        public int value;
    }

    public static class MPRect {
        public int left, top, right, bottom;
    }

    public static class MPSystemTime {
        public int year, month, day, hour, min, sec;
    }

    public static Player getInstance() {
        return INSTANCE;
    }

    public synchronized int getPort() {
        ports.put(nextPort, new long[]{0, 0, -1});
        return nextPort++;
    }

    public synchronized boolean freePort(int port) {
        return ports.remove(port) != null;
    }

    public synchronized boolean openFile(int port, String path) {
        File f = new File(path);
        if (!ports.containsKey(port) || !f.isFile()) {
            return false;
        }
        ports.get(port)[0] = Math.max(1, f.length() / 1024);
        return true;
    }

    public boolean closeFile(int port) {
        return stop(port);
    }

    public boolean openStream(int port, byte[] head, int len, int bufSize) {
        return ports.containsKey(port);
    }

    public boolean closeStream(int port) {
        return true;
    }

    public boolean setStreamOpenMode(int port, int mode) {
        return true;
    }

    public boolean inputData(int port, byte[] data, int len) {
        return true;
    }

    public synchronized boolean play(int port, SurfaceHolder holder) {
        long[] p = ports.get(port);
        if (p == null) {
            return false;
        }
        p[1] = 0;
        p[2] = SystemClock.uptimeMillis();
        return true;
    }

    public synchronized boolean stop(int port) {
        long[] p = ports.get(port);
        if (p != null) {
            p[1] = 0;
            p[2] = -1;
        }
        return p != null;
    }

    public synchronized boolean pause(int port, int pause) {
        long[] p = ports.get(port);
        if (p == null) {
            return false;
        }
        p[1] = played(p);
        p[2] = pause == 1 ? -1 : SystemClock.uptimeMillis();
        return true;
    }

    /**
     * Returns true but leaves the rate as it is, so played time keeps pace with the clock; the
     * real fast and slow change playback speed.
     */
    public boolean fast(int port) {
        return true;
    }

    public boolean slow(int port) {
        return true;
    }

    public boolean playSound(int port) {
        return ports.containsKey(port);
    }

    public boolean stopSound() {
        return true;
    }

    public boolean setVideoWindow(int port, int region, SurfaceHolder holder) {
        return true;
    }

    public boolean setDisplayRegion(int port, int region, MPRect rect, SurfaceHolder holder, int enable) {
        return true;
    }

    /**
     * Gives a fixed 352 by 288 for any port, even an unknown one, where the real SDK reports the
     * decoded picture's size.
     */
    public boolean getPictureSize(int port, MPInteger width, MPInteger height) {
        width.value = W;
        height.value = H;
        return true;
    }

    public boolean getJPEG(int port, byte[] buf, int bufSize, MPInteger size) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff808080);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        if (!ports.containsKey(port) || out.size() > bufSize) {
            return false;
        }
        System.arraycopy(out.toByteArray(), 0, buf, 0, out.size());
        size.value = out.size();
        return true;
    }

    public boolean getSystemTime(int port, MPSystemTime time) {
        return false;
    }

    public synchronized boolean setCurrentFrameNum(int port, int frame) {
        long[] p = ports.get(port);
        if (p == null) {
            return false;
        }
        p[1] = frame * 1000L / FPS;
        if (p[2] != -1) {
            p[2] = SystemClock.uptimeMillis();
        }
        return true;
    }

    public boolean setDisplayCB(int port, PlayerCallBack.PlayerDisplayCB cb) {
        return true;
    }

    /**
     * The callback is dropped, so no file-end notice ever comes, while the real SDK calls it when
     * the file finishes playing.
     */
    public boolean setFileEndCB(int port, PlayerCallBack.PlayerPlayEndCB cb) {
        return true;
    }

    public boolean setFileRefCB(int port, PlayerCallBack.PlayerFileRefCB cb) {
        return true;
    }

    /**
     * Always 0 here, even right after a call above has returned false.
     */
    public int getLastError(int port) {
        return 0;
    }

    public synchronized long getFileTime(int port) {
        long[] p = ports.get(port);
        return p == null ? -1 : p[0];
    }

    public synchronized int getPlayedTime(int port) {
        long[] p = ports.get(port);
        return p == null ? -1 : (int) Math.min(p[0], played(p) / 1000);
    }

    public synchronized int getFileTotalFrames(int port) {
        long[] p = ports.get(port);
        return p == null ? -1 : (int) (p[0] * FPS);
    }

    private static long played(long[] p) {
        return p[1] + (p[2] == -1 ? 0 : SystemClock.uptimeMillis() - p[2]);
    }
}
