package androidx.appcompat.widget;

/**
 * Stand-in for AppCompat's Toolbar: its menu host (f0) and its item handler (h0, a
 * toolbar.ToolbarItemHandler or null).
 */
public class Toolbar {
    public MenuHost f0;
    public Object h0;

    /** The toolbar's menu host: a() says whether a host took the selected item. */
    public interface MenuHost {
        boolean a();
    }
}
