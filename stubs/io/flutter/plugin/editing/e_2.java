package io.flutter.plugin.editing;

import android.view.View;

import java.util.ArrayList;

import textinput.EditingState;

/** Stand-in for the editable the text input plugin edits: its listeners and its current state. */
public final class e_2 {
    public final ArrayList<h_2> listeners = new ArrayList<>();
    public final View view;
    public EditingState state;

    public e_2(EditingState state, View view) {
        this.state = state != null ? state : new EditingState("", -1, -1);
        this.view = view;
    }

    public final void a(h_2 listener) {
        listeners.add(listener);
    }

    public final void e(h_2 listener) {
        listeners.remove(listener);
    }

    public final void f(EditingState state) {
        this.state = state;
    }
}
