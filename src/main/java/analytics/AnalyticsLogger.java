/*
 * Sends analytics text to the Android log under the tag "FA". The logger offers one debug channel
 * at DEBUG priority, and logValue writes the message, a colon and the value, so a null value shows
 * as "null".
 */
package analytics;

import android.util.Log;

public final class AnalyticsLogger {
    public final Channel debug = new Channel(Log.DEBUG);

    /** Writes messages to the log at one priority. */
    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logValue(Object value, String message) {
            log(message + ": " + value);
        }
    }
}
