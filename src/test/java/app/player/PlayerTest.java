/*
 * Tests player control. PlayerEventCallback sends one named method per kind, and
 * StateChangeHandler applies control states, seeks and focus changes to the players in a
 * PlayerRegistry. ProgressHandler steps a player forward on the main looper during fast seeking,
 * and PlaybackException labels where a failure came from. Every sent method is recorded in sent as
 * "name:method", so the assertions show which player reacted and in what order.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import control.ControlState;

import engine.PlayerEngine;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import results.Done;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private final List<String> sent = new ArrayList<>();

    /**
     * The engine keeps position and the playing state as plain fields, so seekTo can be checked
     * through getPosition.
     */
    private static final class Engine implements PlayerEngine {
        long position;
        boolean playing;

        Engine(long position, boolean playing) {
            this.position = position;
            this.playing = playing;
        }

        public long getPosition() {
            return position;
        }

        public void seekTo(long positionMs) {
            position = positionMs;
        }

        public boolean isPlaying() {
            return playing;
        }
    }

    private AudioPlayer player(String name, AudioPlayer.FocusMode mode, boolean playing) {
        // Every player starts at 1000 ms. Kind 4 sends player.playOrPause and kind 2 sends
        // player.next, as sendsEventPerKind shows, and both record into sent.
        AudioPlayer player = new AudioPlayer(new Engine(1000, playing), mode);
        player.playOrPauseCallback = new PlayerEventCallback((method, args, callback) -> sent.add(name + ":" + method), 4);
        player.firstStateCallback = new PlayerEventCallback((method, args, callback) -> sent.add(name + ":" + method), 2);
        return player;
    }

    @Test
    public void sendsEventPerKind() {
        // Kinds 0 to 6 each send once and return Done.INSTANCE, and kinds 5 and 6 both send
        // player.stop.
        for (int kind = 0; kind <= 6; kind++) {
            assertSame(Done.INSTANCE, new PlayerEventCallback((method, args, callback) -> sent.add(method), kind).invoke());
        }
        assertEquals(List.of("player.finished", "player.prev", "player.next", "player.current",
                "player.playOrPause", "player.stop", "player.stop"), sent);
    }

    @Test
    public void controlStatesActOnCurrentPlayerOnly() {
        PlayerRegistry registry = new PlayerRegistry();
        registry.players.put("a", player("a", AudioPlayer.FocusMode.NONE, true));
        registry.players.put("b", player("b", AudioPlayer.FocusMode.NONE, true));
        StateChangeHandler handler = new StateChangeHandler(registry, 0);
        // With no currentId set, PLAY reaches no player.
        handler.invoke(ControlState.PLAY);
        assertEquals(List.of(), sent);
        registry.currentId = "a";
        // For player "a", PAUSE sends playOrPause and NEXT sends next. PREV records nothing
        // through these two callbacks, and player "b" never reacts.
        handler.invoke(ControlState.PAUSE);
        handler.invoke(ControlState.NEXT);
        handler.invoke(ControlState.PREV);
        assertEquals(List.of("a:player.playOrPause", "a:player.next"), sent);
    }

    @Test
    public void seeksCurrentPlayer() {
        PlayerRegistry registry = new PlayerRegistry();
        AudioPlayer player = player("a", AudioPlayer.FocusMode.NONE, true);
        registry.players.put("a", player);
        registry.currentId = "a";
        // Kind 1 seeks the current player's engine to the given position in milliseconds.
        new StateChangeHandler(registry, 1).invoke(5000L);
        assertEquals(5000L, player.engine.getPosition());
    }

    @Test
    public void focusChangesFollowEachPlayersMode() {
        PlayerRegistry registry = new PlayerRegistry();
        registry.players.put("resumes", player("resumes", AudioPlayer.FocusMode.PAUSE_AND_RESUME, false));
        registry.players.put("pauses", player("pauses", AudioPlayer.FocusMode.PAUSE, true));
        registry.players.put("ignores", player("ignores", AudioPlayer.FocusMode.NONE, true));
        StateChangeHandler handler = new StateChangeHandler(registry, 2);
        // Across the two focus changes, the PAUSE_AND_RESUME player, which starts stopped, and the
        // PAUSE player, which starts playing, each toggle once. The NONE player stays silent.
        handler.invoke(true);
        handler.invoke(false);
        assertEquals(List.of("resumes:player.playOrPause", "pauses:player.playOrPause"), sent);
    }

    @Test
    public void fastSeekStepsUntilPlayerCleared() {
        ProgressHandler handler = new ProgressHandler();
        AudioPlayer player = player("a", AudioPlayer.FocusMode.NONE, true);
        handler.player = player;
        handler.speed = 1.5;
        // At speed 1.5, the first step moves the player from 1000 to 1450 ms, and 300 ms later a
        // second step of 450 ms reaches 1900. After the player is cleared, no further steps move
        // it.
        handler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1450L, player.engine.getPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1900L, player.engine.getPosition());
        handler.player = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(1900L, player.engine.getPosition());
    }

    @Test
    public void failureOriginFollowsMode() {
        // Mode 1 reports the origin "player" and mode 2 reports "network".
        assertEquals("player", new PlaybackException(new Exception(), 1).origin);
        assertEquals("network", new PlaybackException(new Exception(), 2).origin);
    }
}
