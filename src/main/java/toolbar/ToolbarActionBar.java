/*
 * An action bar that keeps one WindowCallbackWrapper, fixed at construction.
 */
package toolbar;

public final class ToolbarActionBar {
    public final WindowCallbackWrapper windowCallback;

    public ToolbarActionBar(WindowCallbackWrapper windowCallback) {
        this.windowCallback = windowCallback;
    }
}
