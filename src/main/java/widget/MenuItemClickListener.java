package widget;

/** Marks the listener an ActionMenuView hands its clicked items to. */
public interface MenuItemClickListener {
}
