package ui;

/** Marks a callback that fragments hand their state to. */
public interface FragmentCallback {
}
