/*
 * Turns a fixed kind number into a no-argument callback that sends one named player event, with
 * null arguments, over the plugin channel it was built with. Kinds 0 to 4 select finished, prev,
 * next, current and playOrPause.
 */
package app.player;

import channel.PluginChannel;
import functions.Callback0;
import results.Done;

public final class PlayerEventCallback implements Callback0 {
    public final int kind;
    public final PluginChannel eventSink;

    public PlayerEventCallback(PluginChannel eventSink, int kind) {
        this.kind = kind;
        this.eventSink = eventSink;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                this.eventSink.send("player.finished", null, null);
                return Done.INSTANCE;
            }
            case 1: {
                this.eventSink.send("player.prev", null, null);
                return Done.INSTANCE;
            }
            case 2: {
                this.eventSink.send("player.next", null, null);
                return Done.INSTANCE;
            }
            case 3: {
                this.eventSink.send("player.current", null, null);
                return Done.INSTANCE;
            }
            case 4: {
                this.eventSink.send("player.playOrPause", null, null);
                return Done.INSTANCE;
            }
            // Every kind outside 0 to 4, negatives included, lands here, so an unexpected kind
            // sends stop instead of failing.
            default: {
                this.eventSink.send("player.stop", null, null);
                return Done.INSTANCE;
            }
        }
    }
}
