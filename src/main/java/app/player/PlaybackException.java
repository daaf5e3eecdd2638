package app.player;

public final class PlaybackException extends TypedException {
    /**
     * Mode 1 tags the failure as coming from the player, any other mode as a network failure.
     */
    public PlaybackException(Throwable throwable, int playbackExceptionMode) {
        // Only the origin tag is stored. The throwable is not attached as the cause.
        super(
                playbackExceptionMode == 1 ? "player" : "network");
    }
}
