/*
 * Holds the autofill settings of one input configuration.
 */
package textinput;

import autofill.AutofillInfo;

public final class InputConfiguration {
    public final AutofillInfo autofill;

    public InputConfiguration(AutofillInfo autofill) {
        this.autofill = autofill;
    }
}
