/*
 * A Runnable that holds the context of a hover: its owner, the info of the next shown menu, the
 * hovered item and menu, and an int kind.
 */
package runner;

import app.audio.NotificationParams;

import menu.CascadingMenuInfo;
import menu.CascadingPopup;
import menu.MenuEntry;
import menu.MenuModel;

/**
 * Kind 1 is the hover's delayed work on a NotificationParams holding a CascadingPopup: the menu
 * shown after the hovered one, if any, closes and leaves the popup.
 */
public final class DeferredTask implements Runnable {
    public final NotificationParams owner;
    public final CascadingMenuInfo nextInfo;
    public final MenuEntry item;
    public final MenuModel menu;
    public final int kind;

    public DeferredTask(NotificationParams owner, CascadingMenuInfo nextInfo, MenuEntry item, MenuModel menu, int kind) {
        this.owner = owner;
        this.nextInfo = nextInfo;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        // With no next menu, nothing changes. owner.value must be a CascadingPopup or the cast
        // throws ClassCastException. Removing info that is no longer in the list has no effect.
        if (nextInfo != null) {
            ((CascadingPopup) owner.value).showingMenus.remove(nextInfo);
        }
    }
}
