/*
 * Shares a main-thread Handler for delayed hover work, and an ordered list of shown menus that
 * DeferredTask removes entries from.
 */
package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** A popup of cascading menus, in the order they are shown. */
public final class CascadingPopup {
    public final Handler hoverHandler = new Handler(Looper.getMainLooper());
    public final ArrayList<CascadingMenuInfo> showingMenus = new ArrayList<>();
}
