package io.flutter.plugin.editing;

import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import input.InputTarget;
import textinput.EditingState;
import textinput.InputConfiguration;

/**
 * Stand-in for the text input plugin: the view (a), its input method manager (b), the input target
 * (e), the configuration (f), the editable (h), the restart flag (i), the editable bounds (m), the
 * last editing state (o) and the platform view lock (p).
 */
public final class h_2 {
    public final View a;
    public final InputMethodManager b;
    public InputTarget e;
    public InputConfiguration f;
    public e_2 h;
    public boolean i;
    public Rect m;
    public EditingState o;
    public boolean p;

    public h_2(View view, InputMethodManager manager) {
        this.a = view;
        this.b = manager;
        this.h = new e_2(null, view);
    }

    /** Forgets the previous client's editing state. */
    public final void d() {
        this.o = null;
    }

    /** Lets autofill see the view only when the configuration carries autofill. */
    public final void e(InputConfiguration configuration) {
        a.setImportantForAutofill(configuration.autofill != null ? View.IMPORTANT_FOR_AUTOFILL_YES : View.IMPORTANT_FOR_AUTOFILL_NO);
    }
}
