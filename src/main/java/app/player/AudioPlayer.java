/*
 * Wraps a PlayerEngine that may be null: seeks and the play state go through it, and the player
 * holds the callbacks that its controls fire. Play and pause requests share one callback.
 */
package app.player;

import engine.PlayerEngine;

/**
 * A player over the caller's engine. mode says what audio focus changes do: NONE ignores them,
 * PAUSE pauses on a loss, PAUSE_AND_RESUME also resumes on a gain.
 */
public final class AudioPlayer {
    public enum FocusMode { NONE, PAUSE, PAUSE_AND_RESUME }

    public final PlayerEngine engine;
    public final FocusMode mode;
    public PlayerEventCallback firstStateCallback;
    public PlayerEventCallback secondStateCallback;
    public PlayerEventCallback thirdStateCallback;
    public PlayerEventCallback playOrPauseCallback;

    public AudioPlayer(PlayerEngine engine, FocusMode mode) {
        this.engine = engine;
        this.mode = mode;
    }

    public void seekTo(long positionMs) {
        // With no engine the seek is dropped, and isPlaying answers false.
        if (engine != null) {
            engine.seekTo(positionMs);
        }
    }

    public boolean isPlaying() {
        return engine != null && engine.isPlaying();
    }

    /** Play and pause requests go through the shared playOrPause callback. */
    public void handleDefaultState() {
        // If no callback has been set, the request does nothing.
        if (playOrPauseCallback != null) {
            playOrPauseCallback.invoke();
        }
    }
}
