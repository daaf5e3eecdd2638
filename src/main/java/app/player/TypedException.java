package app.player;

/** Base for exceptions tagged with the origin of the failure.
 */
public abstract class TypedException extends Throwable {
    /**
     * Extends Throwable directly, so catch blocks for Exception do not catch it.
     */
    public final String origin;

    public TypedException(String origin) {
        this.origin = origin;
    }
}
