/*
 * The six player control requests: play, pause, play-or-pause, next, previous and stop.
 */
package control;

/** Ordinals 0 to 2 are play/pause requests; 3 to 5 each have their own callback. */
public enum ControlState {
    PLAY,
    PAUSE,
    PLAY_OR_PAUSE,
    NEXT,
    PREV,
    STOP
}
