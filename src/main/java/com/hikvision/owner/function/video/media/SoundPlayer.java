/*
 * Plays the shutter and recording sounds through one lazily created SoundPool shared by the app.
 * The constructor loads both raw sounds and maps the public ids 1 and 2 to the pool's sample ids.
 * play stops the previous stream, rereads the ringer mode, and plays only while the phone rings
 * normally.
 */
package com.hikvision.owner.function.video.media;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.hikvision.owner.R;

import java.util.HashMap;

public class SoundPlayer {
    /**
     * Keys into soundIds; play takes these ids, not the pool's own sample ids.
     */
    public static int PHOTO_SOUND_ID = 1;
    public static int RECORD_SOUND_ID = 2;

    private static SoundPlayer instance;

    private SoundPool soundPool = null;
    private boolean audible = true;
    /**
     * Last stream the pool returned; 0 means no play has started yet or the last one failed.
     */
    private int streamId = 0;

    private Context context = null;
    private HashMap<Integer, Integer> soundIds = null;

    private SoundPlayer(Application application) {
        this.context = application.getApplicationContext();
        soundIds = new HashMap<>();
        // Allows up to 10 streams at once on the music stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);

        soundIds.put(PHOTO_SOUND_ID, soundPool.load(this.context, R.raw.paizhao, 0));
        soundIds.put(RECORD_SOUND_ID, soundPool.load(this.context, R.raw.record, 0));
    }

    // 单例
    public static SoundPlayer getInstance(Application application) {
        // The instance is created on the first call only; later calls ignore their argument.
        if (instance == null) {
            instance = new SoundPlayer(application);
        }
        return instance;
    }

    public void play(int soundId) {
        stop();
        updateRingerMode();
        if (audible) {
            streamId = soundPool.play(soundIds.get(soundId), 1, 1, 0, 0, 1);
            // When the pool returns 0 for ids 3 or 4, the sound two ids higher is tried instead.
            if (streamId == 0) {
                if (soundId == 3 || soundId == 4) {
                    streamId = soundPool.play(soundIds.get(soundId + 2), 1, 1, 0, 0, 1);
                }
            }
        }
    }

    public void stop() {
        if (streamId != 0) {
            soundPool.stop(streamId);
        }
    }

    // Sounds are muted while the phone is in silent or vibrate mode
    private void updateRingerMode() {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = am.getRingerMode();
        switch (ringerMode) {
            case AudioManager.RINGER_MODE_SILENT:
            case AudioManager.RINGER_MODE_VIBRATE:
                audible = false;
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                audible = true;
                break;
            // Other ringer values keep the previous audible setting.
            default:
                break;
        }
    }
}
