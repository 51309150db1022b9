/*
 * Wraps a single MediaPlayer in a lazily created singleton for streaming audio from URLs. playUrl
 * resets the player, sets the source and prepares asynchronously. onPrepared then starts playback,
 * marks it started and notifies the start listener. Later buffering callbacks convert the current
 * position into a percentage for the progress listener. stop releases the player and clears the
 * singleton, so the next getInstance call builds a fresh one.
 */
package com.braterex.sajiao.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.braterex.sajiao.imp.OnCompeleteListener;
import com.braterex.sajiao.imp.OnProgressListener;
import com.braterex.sajiao.imp.OnStartListener;

import java.io.IOException;

public class Player implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    public MediaPlayer mediaPlayer;
    private static Player player;
    OnCompeleteListener listener;
    OnStartListener startListener;
    public OnProgressListener progressListener;
    private boolean isStartPlay = false;

    /**
     * The completion listener is not attached here. playUrl attaches it on each call.
     */
    private Player() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the same instance until stop() clears player, and the next call after that creates a
     * new MediaPlayer.
     */
    public static Player getInstance() {
        if (player == null) {
            player = new Player();
        }
        return player;
    }

    public void play() {
        mediaPlayer.start();
    }

    public void setOnCompelete(OnCompeleteListener listener) {
        this.listener = listener;
    }

    public void setOnStartListener(OnStartListener startListener) {
        this.startListener = startListener;
    }

    public void setOnProgressListener(OnProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    private int count = 0;

    public void playUrl(String url) {
        count++;
        try {
            // Clearing the flag suppresses progress reports until the new source has been
            // prepared.
            isStartPlay = false;
            // reset returns the player to the idle state, which setDataSource requires even while
            // another track is playing.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // prepareAsync returns immediately, and playback begins in onPrepared, not here.
            mediaPlayer.prepareAsync();// 准备异步
            mediaPlayer.setOnCompletionListener(this);
        } catch (IllegalArgumentException e) {
            // Failures are only printed, so the caller is never told that a URL could not be set
            // or prepared.
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        try {
            if (mediaPlayer != null) {
                // Pausing only when playing avoids state errors, and any remaining exception is
                // swallowed.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            }
        } catch (Exception e) {
        }
    }

    public void reStart() {
        try {
            mediaPlayer.start();
        } catch (Exception e) {
        }
    }

    public void stop() {
        try {
            if (mediaPlayer != null) {
                // stop() throws while nothing is prepared or after an error; release all the same.
                try {
                    mediaPlayer.stop();
                } catch (IllegalStateException e) {
                }
                // After release this MediaPlayer cannot be reused, so the field is nulled. pause
                // and getDuration check for null for that reason.
                mediaPlayer.release();
                mediaPlayer = null;
                // Clearing the singleton keeps getInstance from handing out this released
                // instance.
                player = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // 装载完毕开始播放流媒体
        mp.start();
        // Opens the gate checked in onBufferingUpdate, so progress is reported only for a
        // prepared, started source.
        isStartPlay = true;
        if (startListener != null) {
            startListener.onStart();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener == null) {
            return;
        }
        listener.onCompelete();
        Log.e("mediaPlayer", "onCompletion");
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int bufferingProgress) {
        if (!isStartPlay) {
            return;
        }
        if (progressListener == null) {
            return;
        }
        // A zero duration would divide by zero in the percentage below.
        if (mp.getDuration() == 0) {
            return;
        }
        // The percentage is an integer, for example 45000 ms of 180000 ms gives 4500000 / 180000 =
        // 25. It is reported only as often as buffering callbacks arrive, and the product stays
        // within int up to about 21,474,836 ms of position.
        int progress = mediaPlayer.getCurrentPosition() * 100 / mp.getDuration();
        progressListener.onProgress(progress);
        Log.d("Player", bufferingProgress + " buffer," + progress);
    }

    public int getDuration() {
        // Returns 0 when the player has been released or getDuration throws.
        int duration = 0;
        if (mediaPlayer != null) {
            try {
                duration = mediaPlayer.getDuration();
            } catch (Exception e) {

            }
        }
        return duration;
    }

}
