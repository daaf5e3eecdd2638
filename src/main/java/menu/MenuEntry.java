package menu;

/** One entry of a MenuModel. */
public class MenuEntry {
}
