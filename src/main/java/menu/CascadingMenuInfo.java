/*
 * Holds the MenuModel of one cascading menu that is being shown.
 */
package menu;

public final class CascadingMenuInfo {
    public final MenuModel menu;

    public CascadingMenuInfo(MenuModel menu) {
        this.menu = menu;
    }
}
