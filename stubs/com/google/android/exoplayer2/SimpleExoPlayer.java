// Stand-in for com.google.android.exoplayer2.SimpleExoPlayer (ExoPlayer 2.9; a renderer). A plain
// stand-in: it decodes and shows nothing, and keeps what it is given (media source, play-when-ready
// flag, seek position). prepare() reports STATE_BUFFERING and, on the next turn of the player's
// looper, STATE_READY, as for a source that loaded; the stand-in never reaches STATE_ENDED.
// Listeners are called on the looper of the thread that built the player (else the main looper).
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {

    /**
     * The selector is only kept and never asked to choose tracks, whereas the library hands it the
     * prepared source's tracks.
     */
    private final TrackSelector trackSelector;
    private final Handler handler;
    private final List<EventListener> listeners = new ArrayList<>();

    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private long positionMs;
    private boolean released;

    SimpleExoPlayer(TrackSelector trackSelector) {
        this.trackSelector = trackSelector;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        positionMs = 0;
        setPlaybackState(STATE_BUFFERING);
        handler.post(new Runnable() {
            @Override public void run() {
                if (!released && playbackState == STATE_BUFFERING) {
                    setPlaybackState(STATE_READY);
                }
            }
        });
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyStateChanged();
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
    }

    /** Frees the player: no listener is called any more. */
    @Override
    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        playbackState = STATE_IDLE;
    }

    private void setPlaybackState(int state) {
        if (playbackState != state) {
            playbackState = state;
            notifyStateChanged();
        }
    }

    private void notifyStateChanged() {
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    // ---- read access for the stand-in's users (SDK getters of the same names) ----

    public MediaSource getMediaSource() {
        return mediaSource;
    }
}
