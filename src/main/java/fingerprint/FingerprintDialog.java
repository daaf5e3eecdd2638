/*
 * Keeps a Handler on the main looper and a reset task built from the help text's contents at
 * construction time. Running that task later restores the first text.
 */
package fingerprint;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import dialog.DialogTask;

public final class FingerprintDialog {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TextView helpText;
    public final DialogTask resetTask;

    public FingerprintDialog(TextView helpText) {
        this.helpText = helpText;
        this.resetTask = new DialogTask(helpText, helpText != null ? helpText.getText() : null);
    }
}
