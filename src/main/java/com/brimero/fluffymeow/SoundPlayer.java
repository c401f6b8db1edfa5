/*
 * Plays twelve fixed sound slots through a SoundPool and keeps a playing flag for each slot, so a
 * slot is not restarted while its clip should still be sounding. init must run before play or
 * stop, because it builds the pool and loads every slot. update clears a slot's flag once its clip
 * length in milliseconds has passed since play. A caller that calls play every frame, as
 * StatusManager does for slot 3, therefore hears the clip repeated back to back.
 */
package com.brimero.fluffymeow;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class SoundPlayer
{
    private static SoundPlayer instance;
    private SoundPool soundPool;
    private int[] soundIds;
    private int[] streamIds;
    private int[] durations;
    private boolean[] playing;
    private long[] startTimes;
    private int[] resIds;
    private WallpaperSettings settings;
    private Context context;

    public static synchronized SoundPlayer getInstance()
    {
        if (instance == null)
            instance = new SoundPlayer();
        return instance;
    }

    private SoundPlayer()
    {
        settings = WallpaperSettings.getInstance();
        streamIds = new int[12];
        soundIds = new int[12];
        resIds = new int[12];
        durations = new int[12];
        playing = new boolean[12];
        startTimes = new long[12];
    }

    public void init(Context context)
    {
        this.context = context;
        resIds[0] = R.raw.meow1;
        resIds[1] = R.raw.meow2;
        resIds[2] = R.raw.meow2;
        resIds[3] = R.raw.purr_01;
        resIds[4] = R.raw.purr_02;
        resIds[5] = R.raw.cat_trill;
        resIds[6] = R.raw.song_cutie;
        resIds[7] = R.raw.song_ducky;
        resIds[8] = R.raw.jump;
        resIds[9] = R.raw.baloon_air;
        resIds[10] = R.raw.breath_out;
        resIds[11] = R.raw.song_meow;

        // At most 5 streams play at once, on the music stream.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        for (int i = 0; i < soundIds.length; i++)
        {
            soundIds[i] = -1;
            soundIds[i] = soundPool.load(context, resIds[i], 1);
            // Each clip's length in milliseconds comes from a temporary MediaPlayer that is
            // created and released here.
            durations[i] = (int)(getDuration(resIds[i]));
        }
    }

    public void release()
    {
        if (soundPool != null)
        {
            soundPool.release();
            soundPool = null;
        }
    }

    public void play(int num)
    {
        if (settings.soundEnabled && soundIds[num] != -1)
        {
            // A slot already flagged as playing is skipped, so repeated calls do not stack
            // streams; the stream id is kept for stop.
            if (!playing[num])
            {
                playing[num] = true;
                startTimes[num] = System.currentTimeMillis();
                // Plays at full volume on both sides, priority 0, with no loop and normal rate.
                streamIds[num] = soundPool.play(soundIds[num], 1, 1, 0, 0, 1);
            }
        }
    }

    public void stop(int num)
    {
        if (settings.soundEnabled && soundIds[num] != -1)
        {
            playing[num] = false;
            soundPool.stop(streamIds[num]);
        }
    }

    public void stopAll()
    {
        for (int i = 0; i < soundIds.length; i++)
        {
            // With sound disabled nothing is stopped and the flags stay set.
            if (settings.soundEnabled)
            {
                playing[i] = false;
                if (soundPool != null)
                    soundPool.stop(streamIds[i]);
            }
        }
    }

    public void update()
    {
        for (int i = 0; i < soundIds.length; i++)
        {
            if (playing[i])
                if (System.currentTimeMillis() - startTimes[i] > durations[i])
                    playing[i] = false;
        }
    }

    private long getDuration(int res)
    {
        MediaPlayer tmp = MediaPlayer.create(context, res);
        int duration = tmp.getDuration();
        releasePlayer(tmp);
        return duration;
    }

    private void releasePlayer(MediaPlayer player)
    {
        if (player != null)
        {
            if (!player.isPlaying())
                player.stop();
            player.release();
        }
    }
}
