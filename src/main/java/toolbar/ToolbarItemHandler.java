/*
 * Keeps the ToolbarActionBar it was built with.
 */
package toolbar;

public final class ToolbarItemHandler {
    public final ToolbarActionBar actionBar;

    public ToolbarItemHandler(ToolbarActionBar actionBar) {
        this.actionBar = actionBar;
    }
}
