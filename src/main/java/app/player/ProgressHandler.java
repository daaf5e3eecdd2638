/*
 * Moves playback forward in steps by handling message 1: each time, it seeks the player ahead by
 * 300 ms times the speed and reposts itself 300 ms later.
 */
package app.player;

import android.os.Handler;
import android.os.Message;

import engine.PlayerEngine;

public final class ProgressHandler extends Handler {
    public AudioPlayer player;
    public double speed;

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            AudioPlayer player = this.player;
            if (player != null) {
                // Advance by one 300 ms tick scaled by the playback speed.
                long step = (long) (300L * speed);
                PlayerEngine engine = player.engine;
                if (engine != null) {
                    player.seekTo(engine.getPosition() + step);
                }
                // Reposting keeps the loop going even when the engine is null; the loop ends only
                // when player is null as a message arrives.
                this.sendEmptyMessageDelayed(1, 300L);
            }
        }
    }
}
