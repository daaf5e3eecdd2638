/*
 * Wraps the EditingState that is given for autofill.
 */
package autofill;

import textinput.EditingState;

public final class AutofillInfo {
    public final EditingState editState;

    public AutofillInfo(EditingState editState) {
        this.editState = editState;
    }
}
