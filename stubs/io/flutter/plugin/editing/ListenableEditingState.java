/*
 * Holds editing state and listeners; null initial state gets a default; setEditingState notifies
 * nobody.
 */
package io.flutter.plugin.editing;

import android.view.View;

import java.util.ArrayList;

import textinput.EditingState;

/** Stand-in for the editable the text input plugin edits: its listeners and its current state. */
public final class ListenableEditingState {
    public final ArrayList<TextInputPlugin> listeners = new ArrayList<>();
    public final View view;
    public EditingState state;

    public ListenableEditingState(EditingState state, View view) {
        this.state = state != null ? state : new EditingState("", -1, -1);
        this.view = view;
    }

    public final void addEditingStateListener(TextInputPlugin listener) {
        listeners.add(listener);
    }

    public final void removeEditingStateListener(TextInputPlugin listener) {
        listeners.remove(listener);
    }

    public final void setEditingState(EditingState state) {
        this.state = state;
    }
}
