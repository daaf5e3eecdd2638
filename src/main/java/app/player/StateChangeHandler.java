/*
 * Routes player-control values to audio player sessions kept in a PlayerRegistry, choosing one of
 * three behaviours by kind. Kind 0 takes a ControlState and kind 1 takes a position in
 * milliseconds. Both act only on the session whose id is the registry's currentId, and do nothing
 * when that id or its session is missing. Any other kind takes a Boolean, walks every registered
 * session, and invokes the play-or-pause callback where a session's playing state differs from the
 * requested one.
 */
package app.player;

import control.ControlState;
import errors.UnmatchedBranchException;
import functions.Callback1;
import results.Done;

public final class StateChangeHandler implements Callback1 {

    public final int kind;
    public final PlayerRegistry player;

    public StateChangeHandler(PlayerRegistry player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                ControlState state = (ControlState) value;
                PlayerRegistry player = this.player;
                String id = player.currentId;
                if (id != null) {
                    AudioPlayer session = player.findPlayer(id);
                    if (session != null) {
                        // Ordinals 0 to 2 share one handler, while 3, 4 and 5 each fire their own
                        // stored callback if it is set; an ordinal past 5 throws
                        // UnmatchedBranchException.
                        switch (state.ordinal()) {
                            case 0: {
                                session.handleDefaultState();
                                break;
                            }
                            case 1: {
                                session.handleDefaultState();
                                break;
                            }
                            case 2: {
                                session.handleDefaultState();
                                break;
                            }
                            case 3: {
                                PlayerEventCallback callback = session.firstStateCallback;
                                if (callback != null) {
                                    callback.invoke();
                                }
                                break;
                            }
                            case 4: {
                                PlayerEventCallback callback = session.secondStateCallback;
                                if (callback != null) {
                                    callback.invoke();
                                }
                                break;
                            }
                            case 5: {
                                PlayerEventCallback callback = session.thirdStateCallback;
                                if (callback != null) {
                                    callback.invoke();
                                }
                                break;
                            }
                            default: {
                                throw new UnmatchedBranchException();
                            }
                        }
                    }
                }
                return Done.INSTANCE;
            }
            case 1: {
                // Unboxing throws NullPointerException on a null value, and the cast throws
                // ClassCastException on any non-Long value.
                long positionMs = (Long) value;
                PlayerRegistry player = this.player;
                String id = player.currentId;
                if (id != null) {
                    AudioPlayer session = player.findPlayer(id);
                    if (session != null) {
                        session.seekTo(positionMs);
                    }
                }
                return Done.INSTANCE;
            }
            default: {
                // Any kind above 1, and any negative kind, arrives here.
                boolean playing = (Boolean) value;
                for (AudioPlayer session : player.players.values()) {
                    // For true, the toggle goes only to a session in mode ordinal 2 that is not
                    // already playing, so repeated true calls do not flip it back.
                    if (playing) {
                        if (session.mode.ordinal() != 2 || session.isPlaying()) {
                            continue;
                        }
                        PlayerEventCallback callback = session.playOrPauseCallback;
                        if (callback != null) {
                            callback.invoke();
                        }
                        continue;
                    }
                    // For false, only sessions in mode ordinal 1 or 2 that are currently playing
                    // get the toggle; sessions in other modes and paused sessions are left alone.
                    int i = session.mode.ordinal();
                    if (i == 1 || i == 2) {
                        if (!session.isPlaying()) {
                            continue;
                        }
                        PlayerEventCallback callback = session.playOrPauseCallback;
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                }
                return Done.INSTANCE;
            }
        }
    }
}
