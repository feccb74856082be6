/*
 * Plays the default ringtone in a loop through one MediaPlayer held by a singleton, and drives the
 * vibrator through static methods. playSound calls stopSound first, so at most one player is held
 * at a time.
 */
package com.hikvision.commonlib.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Vibrator;

/**
 * 来电铃声与振动
 */
public class SoundHelper {
    private static SoundHelper instance;
    private final Context context;
    private MediaPlayer player;

    private SoundHelper(Context context) {
        // Keeps the application context so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized SoundHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SoundHelper(context);
        }
        return instance;
    }

    /**
     * 在给定的音频流（AudioManager.STREAM_*）上循环播放系统铃声
     */
    public void playSound(int streamType) {
        stopSound();
        player = new MediaPlayer();
        try {
            player.setDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            player.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(streamType).build());
            player.setLooping(true);
            player.prepare();
            player.start();
        } catch (Exception e) {
            LogUtil.logException("SoundHelper", e);
        }
    }

    public void stopSound() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public static void vibrate2(Context context, long[] pattern, boolean repeat) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Repeat index 0 loops the whole pattern from its start; -1 plays it once.
        vibrator.vibrate(pattern, repeat ? 0 : -1);
    }

    public static void cancelVibrate(Context context) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).cancel();
    }
}
