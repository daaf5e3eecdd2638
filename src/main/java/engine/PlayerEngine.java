/*
 * Reports the engine's position and play state, and seeks to a position in milliseconds.
 */
package engine;

/** The playback engine the caller hands to an AudioPlayer. */
public interface PlayerEngine {
    long getPosition();

    void seekTo(long positionMs);

    boolean isPlaying();
}
