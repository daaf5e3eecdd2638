/*
 * Holds one Window.Callback; the reference is fixed at construction and cannot be replaced.
 */
package toolbar;

import android.view.Window;

/** Holds the window callback that the toolbar's items end at. */
public final class WindowCallbackWrapper {
    public final Window.Callback wrapped;

    public WindowCallbackWrapper(Window.Callback wrapped) {
        this.wrapped = wrapped;
    }
}
