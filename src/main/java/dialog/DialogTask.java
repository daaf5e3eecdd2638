/*
 * A Runnable that puts a fixed text back into a TextView and does nothing when the view is null.
 */
package dialog;

import android.widget.TextView;

/** Resets the help text to what it showed first. */
public final class DialogTask implements Runnable {
    public final TextView view;
    public final CharSequence text;

    public DialogTask(TextView view, CharSequence text) {
        this.view = view;
        this.text = text;
    }

    @Override
    public void run() {
        if (view != null) {
            // It writes the text given at construction, not whatever the view shows when the task
            // runs.
            view.setText(text);
        }
    }
}
