/*
 * Moves audio focus callbacks from whatever thread the platform uses onto the looper of a
 * caller-supplied handler. onAudioFocusChange posts the focus value as a message, and
 * handleMessage, running on that looper, unwraps it for the listener.
 */
package app.audio;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;

import focus.FocusChangeListener;

public final class AudioFocusHandler implements Handler.Callback, AudioManager.OnAudioFocusChangeListener {
    public final Handler handler;
    public final FocusChangeListener listener;

    public AudioFocusHandler(FocusChangeListener listener, Handler handler) {
        this.listener = listener;
        // Only the looper of the passed handler is used; a new Handler with this as its callback
        // routes the messages back to handleMessage.
        this.handler = new Handler(handler.getLooper(), this);
    }

    @Override
    public final boolean handleMessage(Message message) {
        // 2782386 marks a forwarded focus change; arg1 carries the focus value
        if (message.what != 2782386) {
            // Returning false lets other messages reach the Handler's own handleMessage.
            return false;
        }
        this.listener.onAudioFocusChange(message.arg1);
        return true;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        Handler handler = this.handler;
        handler.sendMessage(Message.obtain(handler, 2782386, focusChange, 0));
    }
}
