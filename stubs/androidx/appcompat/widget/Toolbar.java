/*
 * Holds menu helper and click listener.
 */
package androidx.appcompat.widget;

/**
 * Stand-in for AppCompat's Toolbar: its menu host helper and its item-click listener (a
 * toolbar.ToolbarItemHandler or null).
 */
public class Toolbar {
    public MenuHostHelper menuHostHelper;
    public Object onMenuItemClickListener;

    /** The toolbar's menu host helper: says whether a menu provider took the selected item. */
    public interface MenuHostHelper {
        boolean onMenuItemSelected();
    }
}
