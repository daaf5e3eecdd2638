/*
 * Receives each audio focus change as the platform's int code.
 */
package focus;

/** The caller's listener for audio focus changes. */
public interface FocusChangeListener {
    void onAudioFocusChange(int focusChange);
}
