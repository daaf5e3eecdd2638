/*
 * Mutable fields plus an editable built on the view; autofill importance follows whether
 * configuration has autofill; clearing only nulls the last state.
 */
package io.flutter.plugin.editing;

import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import input.InputTarget;
import textinput.EditingState;
import textinput.InputConfiguration;

/**
 * Stand-in for the text input plugin: its view, input method manager, input target,
 * configuration, editable, restart flag, editable bounds, last editing state and platform view
 * lock.
 */
public final class TextInputPlugin {
    public final View view;
    public final InputMethodManager inputMethodManager;
    public InputTarget inputTarget;
    public InputConfiguration configuration;
    public ListenableEditingState editable;
    public boolean restartInputPending;
    public Rect lastClientRect;
    public EditingState lastEditingState;
    public boolean inputConnectionLocked;

    public TextInputPlugin(View view, InputMethodManager inputMethodManager) {
        this.view = view;
        this.inputMethodManager = inputMethodManager;
        this.editable = new ListenableEditingState(null, view);
    }

    /** Forgets the previous client's editing state. */
    public final void clearLastEditingState() {
        this.lastEditingState = null;
    }

    /** Lets autofill see the view only when the configuration carries autofill. */
    public final void updateAutofillConfiguration(InputConfiguration configuration) {
        view.setImportantForAutofill(configuration.autofill != null ? View.IMPORTANT_FOR_AUTOFILL_YES : View.IMPORTANT_FOR_AUTOFILL_NO);
    }
}
