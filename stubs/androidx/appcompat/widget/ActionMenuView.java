/*
 * Holds two menu-event fields only.
 */
package androidx.appcompat.widget;

import menu.MenuCallback;
import widget.MenuItemClickListener;

/** Stand-in for AppCompat's ActionMenuView: only its item-click listener and menu callback. */
public class ActionMenuView {
    public MenuItemClickListener onMenuItemClickListener;
    public MenuCallback menuBuilderCallback;
}
