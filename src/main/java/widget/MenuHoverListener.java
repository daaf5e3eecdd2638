/*
 * Receives hover enter and exit events for one entry of a menu.
 */
package widget;

import menu.MenuEntry;
import menu.MenuModel;

public interface MenuHoverListener {
    void onItemHoverEnter(MenuModel menu, MenuEntry item);

    void onItemHoverExit(MenuModel menu, MenuEntry item);
}
