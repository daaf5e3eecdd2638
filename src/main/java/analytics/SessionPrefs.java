/*
 * Presents the app's SharedPreferences as typed values under fixed keys: a pending flag, the last
 * activity time, the session id and the feed referrer. Each value reads the outer preferences on
 * every get, so a read always sees the latest write. Writes use apply(), which updates memory at
 * once and saves to disk in the background. reset removes the stored session id key.
 */
package analytics;

import android.content.SharedPreferences;

/**
 * Session values kept in the app's SharedPreferences. A session expires once SESSION_TIMEOUT_MS
 * has passed since the last activity.
 */
public final class SessionPrefs {
    /**
     * Thirty minutes: 30 × 60 × 1000 = 1,800,000 ms.
     */
    public static final long SESSION_TIMEOUT_MS = 30 * 60 * 1000L;

    public final SharedPreferences preferences;
    public final BooleanValue sessionPending;
    public final LongValue lastActivityTime;
    public final LongValue sessionId;
    public final StringValue feedReferrer;

    public SessionPrefs(SharedPreferences preferences) {
        this.preferences = preferences;
        this.sessionPending = new BooleanValue("session_pending");
        this.lastActivityTime = new LongValue("last_activity_time");
        this.sessionId = new LongValue("session_id");
        this.feedReferrer = new StringValue("feed_referrer");
    }

    public boolean isSessionExpired(long timeMillis) {
        // The comparison is strictly greater than, so a time exactly 1,800,000 ms after the last
        // activity still counts as live. With no stored time the read gives 0, so any time past
        // 1,800,000 counts as expired. For example, 5,260,000 after 5,250,000 differs by only
        // 10,000 and is not expired.
        return timeMillis - lastActivityTime.get() > SESSION_TIMEOUT_MS;
    }

    /** Clears what the old session kept. */
    public void reset() {
        preferences.edit().remove(sessionId.key).apply();
    }

    public final class BooleanValue {
        public final String key;

        BooleanValue(String key) {
            this.key = key;
        }

        public boolean get() {
            return preferences.getBoolean(key, false);
        }

        public void set(boolean value) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    public final class LongValue {
        public final String key;

        LongValue(String key) {
            this.key = key;
        }

        public long get() {
            return preferences.getLong(key, 0L);
        }

        public void set(long value) {
            preferences.edit().putLong(key, value).apply();
        }
    }

    public final class StringValue {
        public final String key;

        StringValue(String key) {
            this.key = key;
        }

        public String get() {
            return preferences.getString(key, null);
        }
    }
}
